/*
 * Posts the package and android_id to the ad URL, then copies the reply into shared state:
 * unity_mode into AdManager, params into ParamStore, and the ads list into AdManager.
 */
package com.adsdk.core.common.ads.data;

import com.adsdk.core.common.ads.AdSdkLog;
import com.adsdk.core.common.ads.manager.AdManager;
import com.adsdk.core.common.ads.util.AdRequestBuilder;
import com.adsdk.core.common.ads.util.HttpClient;
import com.adsdk.core.common.ads.util.ParamStore;
import com.seldebex.SdkConfigHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the ad data: {"unity_mode": bool, "params": {...}, "ads": [{"id","type","name","limit"}]}.
 */
public class AdDataLoader {

    public static void load() throws JSONException {
        String reply = HttpClient.post(SdkConfigHolder.getInstance().getAdUrl(),
                AdRequestBuilder.build(new JSONObject(), AdSdkLog.getContext()));
        // A failed request keeps every earlier value.
        if (reply == null) return;
        JSONObject json = new JSONObject(reply);
        AdManager.getInstance().unityMode = json.optBoolean("unity_mode");
        // getJSONObject and getJSONArray throw when params or ads is missing; by then unity_mode,
        // and params if present, are already stored, but ads has not changed.
        ParamStore.save(json.getJSONObject("params"));
        JSONArray items = json.getJSONArray("ads");
        List<AdData> ads = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            ads.add(new AdData(items.getJSONObject(i)));
        }
        // Set last, so that a non-empty list means that all the data is in.
        AdManager.getInstance().ads = ads;
    }
}
