package socketio;

/**
 * Runs the callback on the handler's thread with the stored error and namespace.
 */
final class CallbackPoster
        implements Runnable {
    private final Callback callback;
    private final Exception error;
    private final Namespace namespace;

    CallbackPoster(Callback paramCallback, Exception paramException, Namespace paramNamespace) {
        this.callback = paramCallback;
        this.error = paramException;
        this.namespace = paramNamespace;
    }

    public final void run() {
        this.callback.call(this.error, this.namespace);
    }
}
