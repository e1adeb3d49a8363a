/*
 * Runnable that passes the thumbnail's path and its full URL, built from the stored userDns
 * prefix, to the listener's onSuccess; a null listener is skipped.
 */
package app.transfer.command;

import com.bmob.btp.callback.ThumbnailListener;

final class ThumbnailSuccessTask implements Runnable {
	private final ThumbnailListener listener;
	private final String path;
	private final String url;

	ThumbnailSuccessTask(ThumbnailListener listener, String path, String url) {
		this.listener = listener;
		this.path = path;
		this.url = url;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onSuccess(path, url);
		}
	}
}
