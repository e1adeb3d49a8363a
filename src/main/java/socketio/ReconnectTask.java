/*
 * Delayed retry that reruns Manager.connectTransport, which skips the handshake if a transport is
 * open.
 */
package socketio;

final class ReconnectTask
        implements Runnable
{
    private Manager manager;

    ReconnectTask(Manager manager)
    {
        this.manager = manager;
    }

    public final void run()
    {
        this.manager.connectTransport();
    }
}
