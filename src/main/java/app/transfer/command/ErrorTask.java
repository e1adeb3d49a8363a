/*
 * Runnable that delivers an error code and message to the listener's onError;
 * BaseCommand.postError queues it on the main thread, and a null listener is skipped.
 */
package app.transfer.command;

import com.bmob.btp.callback.BaseListener;

final class ErrorTask implements Runnable {
	private final BaseListener listener;
	private final int code;
	private final String message;

	ErrorTask(BaseListener listener, int code, String message) {
		this.listener = listener;
		this.code = code;
		this.message = message;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onError(code, message);
		}
	}
}
