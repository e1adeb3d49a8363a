/*
 * Handles the handshake answer that Manager.connectTransport requests. A reply of colon-separated
 * fields sets the heartbeat interval, requires websocket among the transports and opens a
 * Transport on the base URL plus /websocket/<sessionId>. The TransportCallback for that Transport
 * reaches the manager through this object. A request error, or any failure while parsing or
 * connecting, goes to every namespace through ErrorDispatcher. A ReconnectTask is scheduled only
 * when the manager has no transport and some namespace is flagged reconnecting.
 */
package socketio;

import android.net.Uri;

import java.net.URI;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import socketio.transport.HandshakeListener;
import socketio.transport.Transport;

final class HandshakeCallback
        implements HandshakeListener {
    final Manager manager;

    HandshakeCallback(Manager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResponse(Exception error, String response) {
        ErrorDispatcher dispatcher;
        int goAhead;
        if (error != null) {
            // 分发错误信息
            dispatcher = new ErrorDispatcher(manager, error);
            manager.forEachNamespace(null, dispatcher);

            // 若未连接上，则自动重连
            if ((manager.transport != null) || (manager.namespaces.size() == 0)) {
                return;
            }

            // Only namespaces that were connected get the reconnecting flag, so a failure before
            // any namespace connected schedules no retry.
            goAhead = 0;
            // 需重连？
            Iterator<Namespace> iterator = manager.namespaces.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().reconnecting) goAhead = 1;
            }
            if (goAhead != 0) {
                manager.handler.postDelayed(new ReconnectTask(manager), manager.reconnectDelay);
                // The delay doubles with each scheduled retry, giving 1000, 2000, 4000 ms and so
                // on, until TransportCallback.onOpen resets it to 1000.
                manager.reconnectDelay <<= 1;
            }

        } else {
            try {
                // A reply with fewer than four fields throws ArrayIndexOutOfBoundsException and
                // takes the catch path below.
                String[] strings = response.split(":");

                // sessionId:heartbeatTimeout:...:transports
                String sessionId = strings[0];
                // 心跳时间（毫秒）
                if (!"".equals(strings[1])) {
                    // Half the server value in whole seconds, then converted to milliseconds: 25
                    // gives 12000, while 1 gives 0, which stops HeartbeatTask.
                    manager.heartbeatTimeout = (1000 * (Integer.parseInt(strings[1]) / 2));
                }
                else {
                    manager.heartbeatTimeout = 0;
                }
                String[] transportsString = strings[3].split(",");
                // 可用协议
                List transports = Arrays.asList(transportsString);
                // websocket可用？
                if (!new HashSet(transports).contains("websocket")) {
                    // This throw lands in the catch below, so a missing websocket option is
                    // handled like any other handshake failure.
                    throw new Exception("websocket not supported");
                }

                // 完整socket.io url
                URI websocketUri = URI.create(Uri.parse(manager.options.getUrl()).buildUpon()
                        .appendPath("websocket").appendPath(sessionId).build().toString());

                // 创建传输
                manager.transport = new Transport(websocketUri, new TransportCallback(this));
                manager.transport.connect();
            } catch (Exception e) {
                ErrorDispatcher errorDispatcher = new ErrorDispatcher(manager, e);
                manager.forEachNamespace(null, errorDispatcher);
                // 若未连接上，则自动重连
                if ((manager.transport != null) || (manager.namespaces.size() == 0)) {
                    return;
                }
                // 需重连？
                int reconnecting = 0;
                // The retry rule here matches the error branch: only namespaces flagged
                // reconnecting trigger a delayed ReconnectTask.
                Iterator<Namespace> iterator = manager.namespaces.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().reconnecting) reconnecting = 1;
                }

                if (reconnecting != 0) {
                    manager.handler.postDelayed(new ReconnectTask(manager), manager.reconnectDelay);
                    manager.reconnectDelay <<= 1;
                }
            }
        }
    }
}
