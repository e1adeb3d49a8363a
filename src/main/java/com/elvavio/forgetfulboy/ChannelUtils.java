/*
 * Reads the UMENG_CHANNEL meta-data value from an installed package's manifest.
 */
package com.elvavio.forgetfulboy;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ChannelUtils {  

	public static String readChannel(PackageManager pm, String pkgName) {
		String channel = "NONE";

		// Any exception, such as an unknown package or a missing meta-data bundle, leaves the
		// result as "NONE".
		try {
			ApplicationInfo ai = pm.getApplicationInfo(pkgName,PackageManager.GET_META_DATA);
			channel = ai.metaData.getString("UMENG_CHANNEL");

		} catch (Exception e) { }

		return channel;
	}  
}
