package socketio;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import socketio.transport.TransportListener;

/**
 * Handles transport events and decodes packets of the form "type:id:endpoint:data".
 */
final class TransportCallback implements TransportListener {
    private HandshakeCallback handshake;

    TransportCallback(HandshakeCallback handshake) {
        this.handshake = handshake;
    }

    @Override
    public final void onOpen() {
        // A successful open resets the backoff. The first heartbeat is sent at once, then
        // reposted.
        handshake.manager.reconnectDelay = 1000;
        HeartbeatTask heartBeat = new HeartbeatTask(handshake.manager, handshake.manager.transport);
        heartBeat.run();
    }

    @Override
    public final void onClose(int paramInt, String paramString) {
        // A close is reported to every namespace as an IOException carrying the code and reason.
        Exception localObject = new IOException(String.format("Disconnected code %d for reason %s",
                new Object[]{Integer.valueOf(paramInt), paramString
                }));
        ErrorDispatcher errorDispatcher = new ErrorDispatcher(handshake.manager, localObject);
        handshake.manager.forEachNamespace(null, errorDispatcher);
        // A retry is scheduled only when no transport is set and namespaces exist.
        if ((handshake.manager.transport != null) || (handshake.manager.namespaces.size() == 0)) {
            return;
        }
        int reconnectFlag = 0;
        Iterator<Namespace> localIterator = handshake.manager.namespaces.iterator();
        while (localIterator.hasNext()) {
            if (localIterator.next().reconnecting) {
                reconnectFlag = 1;
            }
        }

        // Schedules the retry only if some namespace had connected. The delay doubles after each
        // one.
        if (reconnectFlag != 0) {
            handshake.manager.handler.postDelayed(new ReconnectTask(handshake.manager), handshake.manager.reconnectDelay);
            handshake.manager.reconnectDelay <<= 1;
        }
    }


    @Override
    public final void onError(Exception paramException) {
        // Same flow as onClose: notify namespaces, then possibly schedule a doubling retry.
        ErrorDispatcher errorDispatcher = new ErrorDispatcher(handshake.manager, paramException);
        handshake.manager.forEachNamespace(null, errorDispatcher);
        if ((handshake.manager.transport != null) || (handshake.manager.namespaces.size() == 0)) {
            return;
        }
        int reconnecting = 0;
        Iterator<Namespace> localIterator = handshake.manager.namespaces.iterator();
        while (localIterator.hasNext()) {
            if (localIterator.next().reconnecting) {
                reconnecting = 1;
            }
        }
        if (reconnecting != 0) {
            handshake.manager.handler.postDelayed(new ReconnectTask(handshake.manager), handshake.manager.reconnectDelay);
            handshake.manager.reconnectDelay <<= 1;
        }
    }

    @Override
    public final void onMessage(String paramString) {
        Manager localManager = handshake.manager;
        try {
            // Limit 4 keeps colons inside the data: "5::/chat:{\"a\":1}" gives "5", "", "/chat",
            // "{\"a\":1}".
            String[] arrayOfString = paramString.split(":", 4);
            switch (Integer.parseInt(arrayOfString[0])) {
                // Type 0, disconnect: close and clear the transport, then report a null error to all
                // namespaces.
                case 0:
                    localManager.transport.close();
                    localManager.transport = null;
                    ErrorDispatcher errorDispatcher = new ErrorDispatcher(localManager, null);
                    localManager.forEachNamespace(null, errorDispatcher);
                    if ((localManager.transport != null) || (localManager.namespaces.size() == 0)) {
                        return;
                    }
                    int reconnecting = 0;
                    Iterator<Namespace> localIterator = localManager.namespaces.iterator();
                    while (localIterator.hasNext()) {
                        if (localIterator.next().reconnecting) {
                            reconnecting = 1;
                        }
                    }
                    if (reconnecting != 0) {
                        localManager.handler.postDelayed(new ReconnectTask(localManager), localManager.reconnectDelay);
                        localManager.reconnectDelay <<= 1;
                    }
                    break;
                case 1:
                    // Type 1, connect: marks the namespaces with a matching endpoint as connected.
                    localManager.forEachNamespace(arrayOfString[2], new ConnectedVisitor());
                    break;
                case 2:
                    // Type 2, heartbeat: answered with a heartbeat.
                    localManager.transport.send("2::");
                    break;
                case 3:
                    String str3;
                    // An empty id field means no acknowledgement is expected.
                    if (TextUtils.isEmpty(arrayOfString[1]))
                        str3 = null;
                    else
                        str3 = arrayOfString[1];
                    localManager.forEachNamespace(arrayOfString[2], new StringEventHandler(localManager, arrayOfString[3], str3 != null ? new Acknowledgement(localManager, str3) : null));
                    break;
                case 4:
                    JSONObject jsonObject = new JSONObject(arrayOfString[3]);
                    String str2;
                    if (TextUtils.isEmpty(arrayOfString[1]))
                        str2 = null;
                    else
                        str2 = arrayOfString[1];
                    localManager.forEachNamespace(arrayOfString[2], new ObjectEventHandler(localManager, jsonObject, str2 != null ? new Acknowledgement(localManager, str2) : null));
                    break;
                case 5:
                    // A missing "name" throws, which counts as a decode failure.
                    JSONObject localJSONObject2 = new JSONObject(arrayOfString[3]);
                    String str1 = localJSONObject2.getString("name");
                    JSONArray localJSONArray2 = localJSONObject2.optJSONArray("args");
                    String localObject = null;
                    if (TextUtils.isEmpty(arrayOfString[1]))
                        localObject = null;
                    else
                        localObject = arrayOfString[1];
                    ArrayEventDispatcher arrayEventDispatcher = new ArrayEventDispatcher(localManager, str1, localJSONArray2, localObject != null ? new Acknowledgement(localManager, localObject) : null);
                    localManager.forEachNamespace(arrayOfString[2],  arrayEventDispatcher);
                    break;
                case 6:
                    // Data is "id+[args]". For example "12+[\"ok\"]" acks 12 with ["ok"]. An
                    // unknown id is ignored.
                    String[] arrayOfString2 = arrayOfString[3].split("\\+", 2);
                    Acknowledgement localAcknowledgement = localManager.acknowledgements.remove(arrayOfString2[0]);
                    if (localAcknowledgement != null) {
                        JSONArray localJSONArray1 = null;
                        if (arrayOfString2.length == 2)
                            localJSONArray1 = new JSONArray(arrayOfString2[1]);
                        localAcknowledgement.acknowledge(localJSONArray1);
                    }
                    break;
                case 7:
                    NamespaceHandler namespaceHandler = new NamespaceHandler(localManager, arrayOfString[3]);
                    localManager.forEachNamespace(arrayOfString[2], namespaceHandler);
                    break;
                // Type 8 is ignored.
                case 8:
                    break;
                default:
                    // An unknown type is handled like any decode failure.
                    throw new Exception("unknown code");
            }
        }
        catch (Exception localException) {
            // The transport is cleared, so the retry check below can schedule a reconnect.
            localManager.transport.close();
            localManager.transport = null;
            ErrorDispatcher errorDispatcher = new ErrorDispatcher(localManager, localException);
            localManager.forEachNamespace(null, errorDispatcher);
            if ((localManager.transport != null) || (localManager.namespaces.size() == 0)) {
                return;
            }
            boolean reconnecting = false;
            Iterator<Namespace> localIterator = localManager.namespaces.iterator();
            while (localIterator.hasNext()) {
                if (localIterator.next().reconnecting) {
                    reconnecting = true;
                }
            }
            if (reconnecting) {
                localManager.handler.postDelayed(new ReconnectTask(localManager), localManager.reconnectDelay);
                localManager.reconnectDelay <<= 1;
            }
        }
    }
}
