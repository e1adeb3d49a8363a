/*
 * Runnable that passes a finished download's local path to the listener's onSuccess when run, and
 * does nothing for a null listener.
 */
package app.transfer.command;

import com.bmob.btp.callback.DownloadListener;

final class DownloadSuccessTask implements Runnable {
	private final DownloadListener listener;
	private final String path;

	DownloadSuccessTask(DownloadListener listener, String path) {
		this.listener = listener;
		this.path = path;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onSuccess(path);
		}
	}
}
