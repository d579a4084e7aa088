/*
 * Saves the ad reply's params as strings in the private preferences file ad_params and reads them
 * back by key. Each call opens the file through AdSdkLog.getContext, so AdSdkLog.init must run
 * first.
 */
package com.adsdk.core.common.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.adsdk.core.common.ads.AdSdkLog;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The params delivered with the ad data, kept in the SharedPreferences "ad_params".
 */
public class ParamStore {

    public static String get(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void save(JSONObject params) {
        SharedPreferences.Editor editor = preferences().edit();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // optString stores every value as text, so a number 100 is read back as "100".
            editor.putString(key, params.optString(key));
        }
        // commit writes before returning; keys absent from new params are not removed.
        editor.commit();
    }

    private static SharedPreferences preferences() {
        return AdSdkLog.getContext().getSharedPreferences("ad_params", Context.MODE_PRIVATE);
    }
}
