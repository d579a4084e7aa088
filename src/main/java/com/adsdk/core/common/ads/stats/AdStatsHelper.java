package com.adsdk.core.common.ads.stats;

import android.app.Activity;

import com.adsdk.core.common.ads.callback.impl.AdEventHandler;
import com.adsdk.core.common.ads.tracker.AdTracker;

/**
 * Routes the events of every shown ad through AdEventHandler's bookkeeping.
 */
public class AdStatsHelper {

    public static void init(Activity activity) {
        AdTracker.getInstance().setListener(new AdEventHandler());
    }
}
