/*
 * Runnable posted to the main thread that tells a delete listener the file was removed; a null
 * listener is skipped.
 */
package app.transfer.command;

import com.bmob.btp.callback.DeleteFileListener;

final class DeleteSuccessTask implements Runnable {
	private final DeleteFileListener listener;

	DeleteSuccessTask(DeleteFileListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onSuccess();
		}
	}
}
