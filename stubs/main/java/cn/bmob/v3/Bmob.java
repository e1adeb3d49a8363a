// Stand-in for the cloud database SDK (not available here): records live in local JSON files,
// one file per class, in the folder named by the system property "bmob.data".
package cn.bmob.v3;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class Bmob {
	static String appId = null;

	public static void initialize(Context context, String applicationId) {
		appId = applicationId;
		Log.i("Bmob", "initialize " + applicationId + ", data in " + dataFolder());
	}

	static File dataFolder() {
		return new File(System.getProperty("bmob.data", "stubs/bmob-data"));
	}
}
