/*
 * Turns the two handshake stages into a single success or error for the wrapped CommandListener. A
 * first-stage report always counts as a failure. A successful second stage publishes the
 * connection as the shared socket and attaches the manager's close callback, and a failed one
 * clears the stored server address.
 */
package app.socket;

import android.content.Context;

import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.ShakeHandListener;

import app.protocol2.ResultCode;
import app.util.PreferenceStore;

import app.net.Connection;

final class HandShakeListener implements ShakeHandListener {

	private SocketManager manager;
	private final CommandListener commandListener;
	private final Context context;

	HandShakeListener(SocketManager manager, CommandListener listener, Context context) {
		this.manager = manager;
		this.commandListener = listener;
		this.context = context;
	}

	@Override
	public final void onOneHands(int code, String msg) {
		commandListener.onError(code, msg);
	}

	@Override
	public final void onTwoHands(Connection connection, int code, String msg) {
		if (code == ResultCode.Success.getCode()) {
			SocketManager.mSocket = connection;
			connection.setCloseCallback(manager.closeListener);
			commandListener.onSuccess(connection);
		} else {
			// forget the stored server address
			PreferenceStore store = new PreferenceStore(context);
			// With these keys gone, the next connect falls back to the default host and port.
			store.remove("extra_ip");
			store.remove("extra_port");
			commandListener.onError(code, msg);
		}
	}
}
