/*
 * Static SharedPreferences helpers that keep every key in one private file named SP_NAME.
 */
package com.daltelor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，所有键都在同一个文件中
 */
public class SPManager {

    public static final String SP_NAME = "sp_config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString already sees the value.
        getSp(context).edit().putString(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return getSp(context).getString(key, def);
    }
}
