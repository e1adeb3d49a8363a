/*
 * Delivers a generated thumbnail path to its listener as a posted task; nothing happens when the
 * listener is null.
 */
package app.socket;

import com.bmob.btp.callback.LocalThumbnailListener;

final class ThumbnailSuccessRunnable implements Runnable {
	
	private final LocalThumbnailListener listener;
	private final String url;

	ThumbnailSuccessRunnable(LocalThumbnailListener listener,String url) {
		this.listener = listener;
		this.url = url;
	}

	@Override
	public final void run() {
		if (this.listener != null) {
			this.listener.onSuccess(this.url);
		}
	}

}
