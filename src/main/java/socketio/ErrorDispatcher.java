/*
 * Applies a transport or handshake error to a namespace. A connected namespace is flagged as
 * reconnecting, which the callers check before scheduling a retry; one that never connected gets
 * the error posted to its connect callback.
 */
package socketio;

final class ErrorDispatcher
        implements Visitor {
    private Manager manager;
    private final Exception error;

    ErrorDispatcher(Manager manager, Exception error) {
        this.manager = manager;
        // error may be null, as on a server disconnect packet.
        this.error = error;
    }

    public final void visit(Namespace namespace) {
        if (namespace.connected) {
            namespace.reconnecting = true;
        }
        else {
            Callback callback = namespace.callback;
            if (callback != null) {
                CallbackPoster poster = new CallbackPoster(callback,
                        this.error, namespace);
                this.manager.handler.post(poster);
            }
        }
    }
}
