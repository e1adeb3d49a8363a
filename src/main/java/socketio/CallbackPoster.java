/*
 * Runnable that hands an error and a namespace to a Callback. ErrorDispatcher posts it to the
 * manager's Handler, so connect failures are reported on that Handler's thread.
 */
package socketio;

final class CallbackPoster
        implements Runnable {
    private final Callback callback;
    private final Exception error;
    private final Namespace namespace;

    CallbackPoster(Callback callback, Exception error, Namespace namespace) {
        this.callback = callback;
        this.error = error;
        this.namespace = namespace;
    }

    public final void run() {
        this.callback.call(this.error, this.namespace);
    }
}
