/*
 * Keeps the game's Activity in a static field, which getContext hands to request building and the
 * preference store. It sorts a show request by id into no data, over limit, or a show through
 * AdTracker. getContext returns null until init has run.
 */
package com.adsdk.core.common.ads;

import android.app.Activity;
import android.content.Context;

import com.adsdk.core.common.AdLog;
import com.adsdk.core.common.ads.callback.AdCallback;
import com.adsdk.core.common.ads.data.ShowPosition;
import com.adsdk.core.common.ads.manager.AdManager;
import com.adsdk.core.common.ads.tracker.AdTracker;
import com.adsdk.core.common.ads.type.AdType;
import com.external.ad.ExternalAd;
import com.seldebex.GameSdkApi;

/**
 * Keeps the game's activity and hands each show request to AdTracker.
 */
public class AdSdkLog {

    private static Activity activity;

    public static void init(Activity activity) {
        AdSdkLog.activity = activity;
    }

    public static Context getContext() {
        return activity;
    }

    public static void show(int id, AdCallback callback) {
        // Item and position are fixed, so only the id picks the ad.
        AdManager.AdResult result = AdManager.getInstance().getAd(AdType.AdTypeItem.AD, id, ShowPosition.Null);
        if (result == null) {
            callback.onNoData(id);
        } else if (AdManager.getInstance().isOverLimit(result)) {
            callback.onLimit(id);
        } else {
            AdTracker.getInstance().show(result, callback);
        }
    }

    public static void closeBanner() {
        ExternalAd.closeBanner();
    }

    public static void onAdEvent(ShowPosition position, AdType.AdTypeItem adTypeItem) {
        AdLog.log("ad event " + position + " " + adTypeItem);
    }

    public static void write(String msg) {
        GameSdkApi.toast(msg);
    }
}
