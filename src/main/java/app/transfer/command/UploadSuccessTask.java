/*
 * Runnable that ends an upload on the main thread by reporting progress 100 and then onSuccess
 * with the local path, full URL and resulting file; a null listener is skipped.
 */
package app.transfer.command;

import cn.bmob.v3.datatype.BmobFile;

import com.bmob.btp.callback.UploadListener;

final class UploadSuccessTask implements Runnable {
	private final UploadListener listener;
	private final String path;
	private final String url;
	private final BmobFile file;

	UploadSuccessTask(UploadListener listener, String path, String url, BmobFile file) {
		this.listener = listener;
		this.path = path;
		this.url = url;
		this.file = file;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onProgress(100);
			listener.onSuccess(path, url, file);
		}
	}
}
