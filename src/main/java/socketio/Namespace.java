/*
 * A socket.io endpoint on a shared Manager. connect builds the manager with the root endpoint and
 * starts the handshake. connectNamespace and emit write packets straight to the manager's
 * transport, so both need a transport already set.
 */
package socketio;

import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

import socketio.transport.Options;
import socketio.transport.TransportFactory;

public final class Namespace extends EventEmitter {
	String endpoint;
	boolean connected;
	Callback callback;
	boolean reconnecting;
	private Manager manager;

	private Namespace(Manager manager, String endpoint, Callback callback) {
		super();
		this.endpoint = endpoint;
		this.manager = manager;
		this.callback = callback;
	}

	public static void connect(Options options, Callback callback, Handler handler) {
		Manager manager = new Manager(handler, new TransportFactory(), options);
		ConnectCallback connectCallback = new ConnectCallback(options, handler, callback, manager);
		// The root namespace has the empty endpoint, matching connect packets like 1:: from the
		// server.
		manager.namespaces.add(new Namespace(manager, "", connectCallback));
		manager.connectTransport();
	}


	public final void connectNamespace(String endpoint, Callback callback) {
		Manager manager = this.manager;
		Namespace namespace = new Namespace(this.manager, endpoint, callback);
		manager.namespaces.add(namespace);
		// Sends 1::endpoint, for example 1::/chat. The namespace counts as connected only once the
		// server's type-1 reply reaches ConnectedVisitor.
		manager.transport.send(String.format("1::%s", namespace.endpoint));
	}


	public final void emit(String event, JSONArray args) {
		JSONObject json = new JSONObject();
		// Any exception in the block, a missing transport included, is caught and ignored, so the
		// caller isn't told that nothing was sent.
		try {
			json.put("name", event);
			json.put("args", args);
			// Example packet: 5::/chat:{"name":"m","args":[1]}.
			String jsonString = json.toString();
			this.manager.transport
					.send(String.format(
							"%d:%s:%s:%s",
							5, "", this.endpoint, jsonString));
		} catch (Exception e) {}
	}
	public final boolean isConnected() {
		return (this.connected) && (!this.reconnecting)
				&& (this.manager.isConnected());
	}

}
