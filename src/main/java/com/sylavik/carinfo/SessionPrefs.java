/*
 * Reads and writes boolean flags in the "session" SharedPreferences file, opened in private mode
 * (0) on the first getInstance call.
 */
package com.sylavik.carinfo;

import android.content.SharedPreferences;

// singleton wrapper around the "session" shared preferences
class SessionPrefs {
	private static SessionPrefs instance = null;
	private SharedPreferences prefs;

	public static synchronized SessionPrefs getInstance() {
		if (instance == null) {
			instance = new SessionPrefs();
			instance.prefs = CarApplication.getContext().getSharedPreferences("session", 0);

		}

		return instance;
	}

	void setBoolean(String key, Boolean value) {
		// apply stores the value in the background; a null value throws when it is unboxed.
		prefs.edit().putBoolean(key, value).apply();
	}

	Boolean getBoolean(String key, Boolean d) {
		return prefs.getBoolean(key, d);
	}
}
