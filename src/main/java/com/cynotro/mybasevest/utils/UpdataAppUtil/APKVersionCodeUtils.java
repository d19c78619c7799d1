/*
 * Reads the installed app's version name, returning "" and logging the error when the package
 * lookup fails.
 */
package com.cynotro.mybasevest.utils.UpdataAppUtil;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cynotro.mybasevest.utils.LogUtils;

public class APKVersionCodeUtils {

    //当前版本名
    public static String getVerName(Context context) {
        try {
            // Flags 0 asks for the basic package info, which includes versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("getVerName==" + e.getMessage());
            return "";
        }
    }
}
