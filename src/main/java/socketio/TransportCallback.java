/*
 * Receives Transport events for a connection and applies them to the Manager reached through the
 * HandshakeCallback. Opening resets the retry delay and starts heartbeats. Closing, errors and
 * unreadable packets go to every namespace through ErrorDispatcher and may schedule a
 * ReconnectTask. onMessage splits each packet into type, message id, endpoint and data. It turns
 * the packet into a Visitor run over the namespaces with that endpoint, a heartbeat reply, or an
 * acknowledgement lookup.
 */
package socketio;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import socketio.transport.TransportListener;

final class TransportCallback implements TransportListener {
    private HandshakeCallback handshake;

    TransportCallback(HandshakeCallback handshake) {
        this.handshake = handshake;
    }

    @Override
    public final void onOpen() {
        // A successful open restarts backoff at 1000 ms for the next failure.
        handshake.manager.reconnectDelay = 1000;
        HeartbeatTask heartBeat = new HeartbeatTask(handshake.manager, handshake.manager.transport);
        // Run directly, so the first heartbeat goes out at once and later ones every
        // heartbeatTimeout ms; a zero interval sends nothing.
        heartBeat.run();
    }

    @Override
    public final void onClose(int code, String reason) {
        // The close code and reason are kept in the error message given to namespaces that never
        // connected.
        Exception error = new IOException(String.format("Disconnected code %d for reason %s", code, reason));
        ErrorDispatcher errorDispatcher = new ErrorDispatcher(handshake.manager, error);
        handshake.manager.forEachNamespace(null, errorDispatcher);
        // A retry happens only when no transport is set and the dispatch above flagged some
        // namespace as reconnecting. onError, onMessage and HandshakeCallback use the same rule,
        // so change them together.
        if ((handshake.manager.transport != null) || (handshake.manager.namespaces.size() == 0)) {
            return;
        }
        int reconnectFlag = 0;
        Iterator<Namespace> iterator = handshake.manager.namespaces.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().reconnecting) {
                reconnectFlag = 1;
            }
        }

        if (reconnectFlag != 0) {
            handshake.manager.handler.postDelayed(new ReconnectTask(handshake.manager), handshake.manager.reconnectDelay);
            // Each scheduled retry doubles the wait before the next one.
            handshake.manager.reconnectDelay <<= 1;
        }
    }


    @Override
    public final void onError(Exception error) {
        ErrorDispatcher errorDispatcher = new ErrorDispatcher(handshake.manager, error);
        // Same dispatch and retry rule as onClose, with the transport's own exception as the
        // error.
        handshake.manager.forEachNamespace(null, errorDispatcher);
        if ((handshake.manager.transport != null) || (handshake.manager.namespaces.size() == 0)) {
            return;
        }
        int reconnecting = 0;
        Iterator<Namespace> iterator = handshake.manager.namespaces.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().reconnecting) {
                reconnecting = 1;
            }
        }
        if (reconnecting != 0) {
            handshake.manager.handler.postDelayed(new ReconnectTask(handshake.manager), handshake.manager.reconnectDelay);
            handshake.manager.reconnectDelay <<= 1;
        }
    }

    @Override
    public final void onMessage(String message) {
        Manager manager = handshake.manager;
        try {
            // A limit of 4 keeps colons inside the data: 5::/chat:{"a":"b:c"} splits into 5, an
            // empty id, /chat and the whole JSON.
            String[] parts = message.split(":", 4);
            switch (Integer.parseInt(parts[0])) {
                // Type 0, disconnect: close and clear the transport, then report a null error to all
                // namespaces.
                case 0:
                    manager.transport.close();
                    // Clearing the transport before the dispatch lets the retry check below pass
                    // when a namespace is reconnecting.
                    manager.transport = null;
                    ErrorDispatcher errorDispatcher = new ErrorDispatcher(manager, null);
                    manager.forEachNamespace(null, errorDispatcher);
                    if ((manager.transport != null) || (manager.namespaces.size() == 0)) {
                        return;
                    }
                    int reconnecting = 0;
                    Iterator<Namespace> iterator = manager.namespaces.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().reconnecting) {
                            reconnecting = 1;
                        }
                    }
                    if (reconnecting != 0) {
                        manager.handler.postDelayed(new ReconnectTask(manager), manager.reconnectDelay);
                        manager.reconnectDelay <<= 1;
                    }
                    break;
                case 1:
                    // parts[2] is the endpoint; 1:: splits into 1, "" and "", so it matches the
                    // root namespace.
                    manager.forEachNamespace(parts[2], new ConnectedVisitor());
                    break;
                case 2:
                    // Server heartbeats are answered with a heartbeat packet.
                    manager.transport.send("2::");
                    break;
                case 3:
                    String messageAckId;
                    // An empty id field yields no Acknowledgement for the handler.
                    if (TextUtils.isEmpty(parts[1]))
                        messageAckId = null;
                    else
                        messageAckId = parts[1];
                    // Needs all four fields; a packet like 3:: has no parts[3] and ends in the
                    // catch block.
                    manager.forEachNamespace(parts[2], new StringEventHandler(manager, parts[3], messageAckId != null ? new Acknowledgement(manager, messageAckId) : null));
                    break;
                case 4:
                    JSONObject jsonObject = new JSONObject(parts[3]);
                    String jsonAckId;
                    if (TextUtils.isEmpty(parts[1]))
                        jsonAckId = null;
                    else
                        jsonAckId = parts[1];
                    manager.forEachNamespace(parts[2], new ObjectEventHandler(manager, jsonObject, jsonAckId != null ? new Acknowledgement(manager, jsonAckId) : null));
                    break;
                case 5:
                    // name is required, so getString throws into the catch if it is missing; args
                    // is optional and becomes null when absent.
                    JSONObject eventObject = new JSONObject(parts[3]);
                    String eventName = eventObject.getString("name");
                    JSONArray eventArgs = eventObject.optJSONArray("args");
                    String eventAckId = null;
                    if (TextUtils.isEmpty(parts[1]))
                        eventAckId = null;
                    else
                        eventAckId = parts[1];
                    ArrayEventDispatcher arrayEventDispatcher = new ArrayEventDispatcher(manager, eventName, eventArgs, eventAckId != null ? new Acknowledgement(manager, eventAckId) : null);
                    manager.forEachNamespace(parts[2],  arrayEventDispatcher);
                    break;
                case 6:
                    // The data is id+args, split once on the plus: 4+["ok",1] gives id 4 and args
                    // ["ok",1]; without a plus, args stays null.
                    String[] ackParts = parts[3].split("\\+", 2);
                    // remove makes each stored acknowledgement fire at most once; an unknown id is
                    // ignored.
                    Acknowledgement ack = manager.acknowledgements.remove(ackParts[0]);
                    if (ack != null) {
                        JSONArray ackArgs = null;
                        if (ackParts.length == 2)
                            ackArgs = new JSONArray(ackParts[1]);
                        ack.acknowledge(ackArgs);
                    }
                    break;
                case 7:
                    NamespaceHandler namespaceHandler = new NamespaceHandler(manager, parts[3]);
                    manager.forEachNamespace(parts[2], namespaceHandler);
                    break;
                case 8:
                    // Type 8 is accepted and needs no action.
                    break;
                default:
                    // Unknown types go to the catch block and drop the connection.
                    throw new Exception("unknown code");
            }
        }
        catch (Exception e) {
            // Any parse or handling failure closes the transport and is treated like a disconnect,
            // with the exception itself passed to the namespaces.
            manager.transport.close();
            manager.transport = null;
            ErrorDispatcher errorDispatcher = new ErrorDispatcher(manager, e);
            manager.forEachNamespace(null, errorDispatcher);
            if ((manager.transport != null) || (manager.namespaces.size() == 0)) {
                return;
            }
            boolean reconnecting = false;
            Iterator<Namespace> iterator = manager.namespaces.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().reconnecting) {
                    reconnecting = true;
                }
            }
            if (reconnecting) {
                manager.handler.postDelayed(new ReconnectTask(manager), manager.reconnectDelay);
                manager.reconnectDelay <<= 1;
            }
        }
    }
}
