package com.external.log;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the game's outside logging SDK: logs that it started.
 */
public class ExternalLog {

    public static void init(Context context) {
        Log.i("ExternalLog", "started for " + context.getPackageName());
    }
}
