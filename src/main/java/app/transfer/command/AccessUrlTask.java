/*
 * Runnable that hands a resolved BmobFile to an access-URL listener's onSuccess and skips a null
 * listener; DataResponseCommand posts it to the main thread.
 */
package app.transfer.command;

import cn.bmob.v3.datatype.BmobFile;

import com.bmob.btp.callback.GetAccessUrlListener;

final class AccessUrlTask implements Runnable 
{
	private final GetAccessUrlListener listener;
	private final BmobFile file;

	AccessUrlTask(GetAccessUrlListener listener, BmobFile file) {
		this.listener = listener;
		this.file = file;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onSuccess(file);
		}
	}
}
