/*
 * Runnable that reports a submitted task's progress to the listener's onProgress; it is posted
 * when a submit response carries status 9.
 */
package app.transfer.command;

import com.bmob.btp.callback.SubmitListener;

final class SubmitProgressTask implements Runnable {
	private final SubmitListener listener;
	private final int progress;

	SubmitProgressTask(SubmitListener listener, int progress) {
		this.listener = listener;
		this.progress = progress;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onProgress(progress);
		}
	}
}
