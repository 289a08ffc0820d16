/*
 * Stores the running Application in a static field during onCreate so any code can fetch it.
 */
package com.dorrevel.zzxingce;

import android.app.Application;

public class YaotiaApplication extends Application {
	private static YaotiaApplication instance = null;

	public static YaotiaApplication getContext() {
		// Null until onCreate has run.
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
