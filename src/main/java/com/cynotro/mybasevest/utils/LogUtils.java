/*
 * Sends every message to the error log under one fixed tag.
 */
package com.cynotro.mybasevest.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "ssss";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
