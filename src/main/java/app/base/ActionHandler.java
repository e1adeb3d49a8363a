/*
 * Declares status and offset accessors and an attach that can throw.
 */
package app.base;

public interface ActionHandler {

    int getStatus();

    void attach(ActionException exception) throws ActionException;

    int getOffset();

}
