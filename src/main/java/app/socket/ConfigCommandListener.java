/*
 * Handles a connection attempt that also needs the base configuration: after the handshake
 * succeeds it marks the manager connected and sends the configuration request on the new
 * connection, with a DataFetchListener taking the result. Errors go straight to the caller's
 * listener.
 */
package app.socket;

import android.content.Context;

import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.CommonListener;
import com.bmob.utils.BmobLog;

import app.net.Connection;

import app.protocol.RequestManager;

final class ConfigCommandListener implements CommandListener {

	/**
	 * Package-private because DataFetchListener reads it through its parent to set the
	 * configuration flag.
	 */
	SocketManager manager;
	private final CommonListener listener;
	private final Context context;

	ConfigCommandListener(SocketManager manager, CommonListener listener, Context context) {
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
		BmobLog.i("---二次握手成功--");
		this.manager.connected.set(true);
		Connection connection = (Connection) object;
		RequestManager.getInstance(context).sendCommonRequest(connection,new DataFetchListener(this,this.listener,context));
	}
}
