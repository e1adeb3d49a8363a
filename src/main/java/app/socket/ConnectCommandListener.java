/*
 * Handles a plain connection attempt with no configuration fetch: a successful handshake sets the
 * manager's connected flag and notifies the caller, and any error is passed through.
 */
package app.socket;

import android.content.Context;

import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.CommonListener;

final class ConnectCommandListener implements CommandListener {

	private SocketManager manager;
	private final CommonListener listener;
	private final Context context;

	ConnectCommandListener(SocketManager manager, CommonListener listener, Context context) {
		this.manager = manager;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public final void onError(int code, String msg) {
		if (listener != null)
			listener.onError(code, msg);
	}

	@Override
	public final void onSuccess(Object object) {
		// Set before the caller is notified, so the flag is already true in the callback.
		manager.connected.set(true);
		if (listener != null)
			listener.onSuccess();
	}

}
