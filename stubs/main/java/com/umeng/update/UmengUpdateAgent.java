// Stand-in for the update SDK (not available here): finds no update.
package com.umeng.update;

import android.content.Context;

public final class UmengUpdateAgent {
	public static void silentUpdate(Context context) {
	}
}
