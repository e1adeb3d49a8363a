/*
 * Runnable that hands the resulting URL to a submit listener's onSuccess;
 * BaseCommand.postSubmitSuccess queues it, and a null listener is skipped.
 */
package app.transfer.command;

import com.bmob.btp.callback.SubmitListener;

final class SubmitSuccessTask implements Runnable {
	private final SubmitListener listener;
	private final String url;

	SubmitSuccessTask(SubmitListener listener, String url) {
		this.listener = listener;
		this.url = url;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onSuccess(url);
		}
	}
}
