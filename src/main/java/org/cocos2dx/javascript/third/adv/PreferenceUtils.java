/*
 * Thin wrappers over one private SharedPreferences file that hold the ad config and the click and
 * display counters. Every setter writes with commit, so it finishes before returning.
 */
package org.cocos2dx.javascript.third.adv;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
	/**
	 * Name of the preferences file; changing it would orphan all stored counters, timestamps and
	 * config.
	 */
	public static String sSharedPreferencesKey = "game_config";

	private static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(sSharedPreferencesKey, Context.MODE_PRIVATE);
	}

	public static void setPrefBoolean(Context context, String key, boolean value) {
		// commit writes synchronously on the calling thread; its success result is discarded.
		getSharedPreferences(context).edit().putBoolean(key, value).commit();
	}
	public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
		return getSharedPreferences(context).getBoolean(key, defValue);
	}

	public static void setPrefInt(Context context, String key, int value) {
		getSharedPreferences(context).edit().putInt(key, value).commit();
	}

	public static int getPrefInt(Context context, String key, int defValue) {
		return getSharedPreferences(context).getInt(key, defValue);
	}

	public static void setPrefFloat(Context context, String key, float value) {
		getSharedPreferences(context).edit().putFloat(key, value).commit();
	}

	public static float getPrefFloat(Context context, String key, float defValue) {
		return getSharedPreferences(context).getFloat(key, defValue);
	}

	public static void setPrefLong(Context context, String key, long value) {
		getSharedPreferences(context).edit().putLong(key, value).commit();
	}

	public static long getPrefLong(Context context, String key, long defValue) {
		return getSharedPreferences(context).getLong(key, defValue);
	}

	public static void setPrefString(Context context, String key, String value) {
		getSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static String getPrefString(Context context, String key, String defValue) {
		return getSharedPreferences(context).getString(key, defValue);
	}

	/**
	 * True when the key exists at all, whatever its stored type.
	 */
	public static boolean hasKey(Context context, String key) {
		return getSharedPreferences(context).contains(key);
	}

	public static String LEVEL_CONFIG = "level_config"; // 当前关卡
    /**
     * Key whose string value AdSdk.getParams parses as JSON.
     */
    public static String CONFIG = "params_config"; // 配置参数
}
