package socketio;

/**
 * A connected namespace is only marked reconnecting. Others get the error, possibly null, on the
 * handler thread.
 */
final class ErrorDispatcher
        implements Visitor {
    private Manager manager;
    private final Exception error;

    ErrorDispatcher(Manager paramManager, Exception paramException) {
        this.manager = paramManager;
        this.error = paramException;
    }

    public final void visit(Namespace paramNamespace) {
        if (paramNamespace.connected) {
            paramNamespace.reconnecting = true;
        }
        else {
            Callback callback = paramNamespace.callback;
            if (callback != null) {
                CallbackPoster poster = new CallbackPoster(callback,
                        this.error, paramNamespace);
                this.manager.handler.post(poster);
            }
        }
    }
}
