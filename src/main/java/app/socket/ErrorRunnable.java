/*
 * Carries an error code and message to a listener as a task for SocketManager to post on the main
 * thread; a null listener is ignored.
 */
package app.socket;

import com.bmob.btp.callback.BaseListener;

final class ErrorRunnable implements Runnable {

	private final BaseListener listener;
	private final int code;
	private final String message;

	ErrorRunnable(BaseListener listener, int code, String message) {
		this.listener = listener;
		this.code = code;
		this.message = message;
	}

	@Override
	public final void run() {
		if (this.listener != null)
			this.listener.onError(code, message);
	}
}
