/*
 * Wraps one private SharedPreferences file with typed getters and setters; each setter writes
 * through a single shared editor and saves with apply().
 */
package com.solvorio.beautyathome.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {
	public static final String KEY_RETRY_INIT = "KEY_RETRY_INIT_";
	public static final String DMO_PREF_FILE = "HairTipsPreferences";
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;

	public SharedPreferenceHelper(Context context) {

		settings = context.getSharedPreferences(DMO_PREF_FILE,
				Context.MODE_PRIVATE);
		// Reused by every setter; apply() updates memory at once and writes to disk in the
		// background without reporting failure.
		editor = settings.edit();
	}

	/**
	 * Each getter returns defValue when the key is absent; reading a key that was stored with
	 * another type throws ClassCastException.
	 */
	public boolean getBoolean(String key, boolean defValue) {
		return settings.getBoolean(key, defValue);

	}

	public int getInt(String key, int defValue) {
		return settings.getInt(key, defValue);
	}

	public float getFloat(String key, float defValue) {
		return settings.getFloat(key, defValue);
	}

	public String getString(String key, String defValue) {
		return settings.getString(key, defValue);
	}

	public void setBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.apply();
	}

	public void setInt(String key, int value) {
		editor.putInt(key, value);
		editor.apply();
	}

	public void setFloat(String key, float value) {
		editor.putFloat(key, value);
		editor.apply();
	}

	public void setString(String key, String value) {
		editor.putString(key, value);
		editor.apply();
	}
	
	public void remove(String key)
	{
		editor.remove(key);
		editor.apply();
	}
}
