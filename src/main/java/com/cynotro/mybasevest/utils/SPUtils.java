/*
 * Stores strings and Gson-serialized objects under keys in one private preferences file named
 * "config".
 */
package com.cynotro.mybasevest.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public class SPUtils {

    private static final String FILE_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value) {
        // apply writes to memory at once and to disk in the background.
        getSp(context).edit().putString(key, value).apply();
    }

    //没有保存时返回""
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    //对象以json保存
    public static void setObject(Context context, String key, Object object) {
        // Saving null stores the text "null", which getObject turns back into null.
        setString(context, key, new Gson().toJson(object));
    }

    //没有保存时返回null
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        String json = getString(context, key);
        // An empty stored string is treated the same as a missing key.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Text that is not valid JSON for clazz makes Gson throw.
        return new Gson().fromJson(json, clazz);
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
