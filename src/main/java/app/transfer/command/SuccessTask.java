/*
 * Runnable that calls onSuccess on a common listener from the main thread, skipping a null
 * listener.
 */
package app.transfer.command;

import com.bmob.btp.callback.CommonListener;

final class SuccessTask implements Runnable {
	private final CommonListener listener;

	SuccessTask(CommonListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onSuccess();
		}
	}
}
