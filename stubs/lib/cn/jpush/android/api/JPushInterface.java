// Stand-in for the JPush Android SDK JPushInterface: no network; registration id and alias live in static fields for tests.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static String registrationId = "";
    private static String alias;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        initialized = true;
        log("init " + context.getPackageName());
    }

    /** "" until the SDK is initialised and registered (a test sets the id with setRegistrationID). */
    public static String getRegistrationID(Context context) {
        return initialized ? registrationId : "";
    }

    /** A stable per-app device id. */
    public static String getUdid(Context context) {
        return UUID.nameUUIDFromBytes(("udid:" + context.getPackageName()).getBytes()).toString();
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        log("setAlias " + sequence + " " + newAlias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        log("deleteAlias " + sequence);
    }

    /** Test hook: the registration id the push server would have assigned. */
    public static void setRegistrationID(String id) {
        registrationId = id == null ? "" : id;
    }

    /** Test hook: the alias last set (null after deleteAlias or before any setAlias). */
    public static String getRecordedAlias() {
        return alias;
    }

    private static void log(String msg) {
        if (debugMode) Log.d("JPush", msg);
    }
}
