/*
 * Passes a connect result on to the wrapped callback, and does nothing when that callback is null.
 */
package socketio;

final class ForwardingCallback
        implements Callback
{
    private final Callback callback;

    ForwardingCallback(Callback callback)
    {
        this.callback = callback;
    }

    public final void call(Exception error, Namespace namespace)
    {
        if (this.callback != null)
            this.callback.call(error, namespace);
    }
}
