/*
 * Wraps the forgetfulboy SharedPreferences file of the App instance. Each call looks the file up
 * again, so App.onCreate must have run first.
 */
package com.elvavio.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvavio.forgetfulboy.App;

/**
 * The game's preferences file, the one that keeps "best", for the Android screens.
 */
public final class Prefs {
	private static SharedPreferences prefs() {
		return App.getInstance().getSharedPreferences("forgetfulboy", Context.MODE_PRIVATE);
	}

	public static int getInt(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public static String getString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static void putInt(String key, int value) {
		// commit writes before returning, so the next get reads the new value at once.
		prefs().edit().putInt(key, value).commit();
	}

	public static void putString(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}
}
