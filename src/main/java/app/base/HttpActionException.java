/*
 * Final ActionException subtype, built either empty or from an HttpResponse that is passed
 * straight to the superclass.
 */
package app.base;

public final class HttpActionException extends ActionException {
    public HttpActionException() {
        super();
    }

    public HttpActionException(HttpResponse response) {
        super(response);
    }

}
