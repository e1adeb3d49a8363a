/*
 * Receives the outcome of opening the socket and starts the handshake on it. On success it sends
 * the first shake-hand request and registers a ReceiveDataHandler so replies on the session get
 * processed. On failure it reports a socket-connect error through the first-stage handshake
 * callback.
 */
package app.socket;

import android.content.Context;

import com.bmob.btp.callback.ShakeHandListener;

import app.callback.ConnectCallback;

import app.protocol.Request;
import app.protocol.RequestManager;

import app.transport.ReceiveDataHandler;

import app.net.Connection;
import app.net.SocketSession;

import constant.StatusCode;

final class ConnectResultHandler implements ConnectCallback {

	private final Context context;
	private final ShakeHandListener listener;

	ConnectResultHandler(Context context, ShakeHandListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final void onConnect(Exception e, SocketSession session) {
		if (null == e) {
			Request request = RequestManager.getInstance(context).findShakeHandOne();
			// A pending request is reused rather than queued again; the listener given here is
			// attached only when a new request is added.
			if (request == null) {
				request = RequestManager.getInstance(context).addShakeHandOneRequest(listener);
			}
			session.send(request.build());
			session.addDataReceiver(new ReceiveDataHandler(context, (Connection) session));
		} else {
			listener.onOneHands(StatusCode.SDK_ERROR_CONNECT_SOCKET_FAIL.getCode(), e.getMessage());
		}
	}
}
