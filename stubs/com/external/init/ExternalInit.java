package com.external.init;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the game's outside start-up SDK: logs that it started.
 */
public class ExternalInit {

    public static void init(Context context) {
        Log.i("ExternalInit", "started for " + context.getPackageName());
    }
}
