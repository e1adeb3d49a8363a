/*
 * Clears the manager's connected flag when the shared socket closes, so the next checkConnection
 * reconnects.
 */
package app.socket;

import com.bmob.utils.BmobLog;

import app.callback.SocketCloseCallback;

final class SocketCloseListener implements SocketCloseCallback{

	private SocketManager manager;

	SocketCloseListener(SocketManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onClose() {
		BmobLog.i("----socket连接已关闭------");
		this.manager.connected.set(false);
	}
}
