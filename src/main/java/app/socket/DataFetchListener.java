/*
 * Finishes the configuration step: on success it marks configuration as loaded on the manager,
 * reached through its parent, and then tells the caller; errors pass through unchanged.
 */
package app.socket;

import android.content.Context;

import com.bmob.btp.callback.CommonListener;
import com.bmob.utils.BmobLog;

final class DataFetchListener implements CommonListener {
	private ConfigCommandListener parent;

	private final CommonListener listener;
	private final Context context;

	DataFetchListener(ConfigCommandListener parent,CommonListener listener,Context context) {
		this.parent = parent;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public final void onError(int code, String msg) {
		if (this.listener != null)
			this.listener.onError(code, msg);
	}

	@Override
	public final void onSuccess() {
		BmobLog.i("---getdata0成功---");
		// checkConnection with configuration needed succeeds at once only while this flag and
		// connected are both true.
		this.parent.manager.configLoaded.set(true);
		if (this.listener != null)
			this.listener.onSuccess();
	}
}
