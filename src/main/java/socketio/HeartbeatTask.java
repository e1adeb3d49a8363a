/*
 * Heartbeat loop: it sends a heartbeat packet and reposts itself every heartbeatTimeout ms. It
 * stops once the interval is zero, the manager has switched to another transport, or this
 * transport has closed, so an old loop ends after a reconnect.
 */
package socketio;

import socketio.transport.Transport;

final class HeartbeatTask
        implements Runnable {
    private Manager manager;
    private final Transport socket;

    HeartbeatTask(Manager manager, Transport transport) {
        this.manager = manager;
        this.socket = transport;
    }

    public final void run() {
        if ((this.manager.heartbeatTimeout > 0) && (this.socket == this.manager.transport)
                && (this.socket != null) && (this.socket.isOpen())) {
            this.manager.transport.send("2:::");
            this.manager.handler.postDelayed(this, this.manager.heartbeatTimeout);
        }
    }
}
