/*
 * Runnable that reports an upload percentage to the listener's onProgress; UploadCommand posts it
 * after each chunk, capped at 99, and posts 100 on completion.
 */
package app.transfer.command;

import com.bmob.btp.callback.UploadListener;

final class UploadProgressTask implements Runnable {
	private final UploadListener listener;
	private final int progress;

	UploadProgressTask(UploadListener listener, int progress) {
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
