/*
 * Static helpers that write debug, info and error lines to Android's log under the one tag AdSdk,
 * which the tests read back to find debug lines.
 */
package com.adsdk.core.common;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public class AdLog {

    private static final String TAG = "AdSdk";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void start(Context context) {
        Log.i(TAG, "start " + context.getPackageName());
    }
}
