package com.adsdk.core.common.ads.util;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestBuilder {

    /**
     * Adds the app's package and the device's android_id to the JSON and returns it as text.
     */
    public static String build(JSONObject json, Context context) throws JSONException {
        json.put("package", context.getPackageName());
        json.put("android_id", Settings.Secure.getString(context.getContentResolver(), "android_id"));
        return json.toString();
    }
}
