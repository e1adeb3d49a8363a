// Stand-in for the ad service SDK (not available here): only logs the app id it is given.
package com.baidu.mobads;

import android.content.Context;
import android.util.Log;

public final class AdView {
	public static void setAppSid(Context context, String sid) {
		Log.i("mobads", "app id " + sid);
	}
}
