/*
 * Delivers a finished download to its listener as a posted task and skips a null listener.
 */
package app.socket;

import com.bmob.btp.callback.DownloadListener;

final class DownloadSuccessRunnable implements Runnable {

	private final DownloadListener listener;
	private final String url;

	DownloadSuccessRunnable(DownloadListener listener, String url) {
		this.listener = listener;
		this.url = url;
	}

	@Override
	public final void run() {
		if (this.listener != null) {
			// Success is reported before the final 100 progress call.
			this.listener.onSuccess(url);
			this.listener.onProgress(url,100);
		}
	}
}
