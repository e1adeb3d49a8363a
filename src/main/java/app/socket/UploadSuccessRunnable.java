/*
 * Delivers a finished upload's URL, file name and file object to its listener as a task for the
 * main thread, ignoring a null listener.
 */
package app.socket;

import cn.bmob.v3.datatype.BmobFile;

import com.bmob.btp.callback.UploadListener;

final class UploadSuccessRunnable implements Runnable {

	private final UploadListener listener;
	private final String url;
	private final String filename;
	private final BmobFile file;

	UploadSuccessRunnable(UploadListener listener, String url, String filename, BmobFile file) {
		this.listener = listener;
		this.url = url;
		this.filename = filename;
		this.file = file;
	}

	@Override
	public final void run() {
		if (this.listener != null) {
			// Progress reaches 100 before success is reported.
			this.listener.onProgress(100);
			this.listener.onSuccess(url, filename, file);
		}
	}
}
