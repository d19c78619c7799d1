/*
 * Reads one value from the app's manifest meta-data.
 */
package com.cynotro.mybasevest.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    //读取application下的meta-data，没有时返回null
    public static Object getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns null when the app has no meta-data bundle or the key is absent; the value is
            // a raw Object whose type follows the manifest entry.
            return info.metaData == null ? null : info.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("getMetaData==" + e.getMessage());
            return null;
        }
    }
}
