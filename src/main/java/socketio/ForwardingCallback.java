package socketio;

/**
 * Passes results on to the wrapped callback. A null callback drops them.
 */
final class ForwardingCallback
        implements Callback
{
    private final Callback callback;

    ForwardingCallback(Callback paramCallback)
    {
        this.callback = paramCallback;
    }

    public final void call(Exception paramException, Namespace paramNamespace)
    {
        if (this.callback != null)
            this.callback.call(paramException, paramNamespace);
    }
}
