package com.elvavio.forgetfulboy;

import android.app.Application;

/**
 * The application; its instance is the context of the screens' preferences and cloud queries.
 */
public class App extends Application {
	private static App instance = null;

	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
