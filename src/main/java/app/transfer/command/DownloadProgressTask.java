/*
 * Runnable that forwards a download's remote URL and progress value to the listener's onProgress;
 * BaseCommand.postDownloadProgress queues it on the main thread, and a null listener is skipped.
 */
package app.transfer.command;

import com.bmob.btp.callback.DownloadListener;

final class DownloadProgressTask implements Runnable {
	private final DownloadListener listener;
	private final String url;
	private final int progress;

	DownloadProgressTask(DownloadListener listener, String url, int progress) {
		this.listener = listener;
		this.url = url;
		this.progress = progress;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onProgress(url, progress);
		}
	}
}
