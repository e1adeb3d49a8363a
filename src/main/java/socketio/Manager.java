/*
 * Shared state of one connection: the options, the Handler that runs callbacks and retries, the
 * namespaces joined on it, the current transport, the heartbeat interval and retry delay, and
 * pending acknowledgements by id. The handshake, transport and namespace classes read and write
 * these fields directly.
 */
package socketio;

import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import socketio.transport.Options;
import socketio.transport.Transport;
import socketio.transport.TransportFactory;

final class Manager
{
    int heartbeatTimeout;
    Options options;
    /**
     * Retry delay in ms. It starts at 1000, doubles with each scheduled retry and is reset when a
     * transport opens.
     */
    long reconnectDelay = 1000L;
    Handler handler;
    ArrayList<Namespace> namespaces = new ArrayList();
    Hashtable<String, Acknowledgement> acknowledgements = new Hashtable();
    private TransportFactory transportFactory;
    Transport transport;
    
    public Manager(Handler handler, TransportFactory transportFactory, Options options)
    {
        this.handler = handler;
        this.transportFactory = transportFactory;
        this.options = options;
    }

    /**
     * A null endpoint visits every namespace; otherwise only namespaces whose endpoint matches are
     * visited, compared null-safely by TextUtils.equals.
     */
    final void forEachNamespace(String endpoint, Visitor visitor) {
        Iterator<Namespace> iterator = namespaces.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Namespace namespace = iterator.next();
            if ((endpoint == null) || (TextUtils.equals(namespace.endpoint, endpoint))) {
                visitor.visit(namespace);
            }
        }
    }
    public final boolean isConnected() {
        return (this.transport != null) && (this.transport.isOpen());
    }
    /**
     * Does nothing while a transport is open, so a late ReconnectTask doesn't start a second
     * handshake.
     */
    final void connectTransport() {
        if (!isConnected())
            this.transportFactory.requestHandshake(this.options, new HandshakeCallback(this));
    }
}
