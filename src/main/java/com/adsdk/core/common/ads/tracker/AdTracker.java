/*
 * Starts each show through ExternalAd and passes its show, close and error events to the installed
 * AdEventListener, AdStatsReporter and the request's AdCallback. The showing set allows one live
 * show per ad id: the id goes in before the show and comes out on close or error. setListener must
 * be called before any event arrives, since every event calls the listener unchecked, and init
 * must be called before the first show.
 */
package com.adsdk.core.common.ads.tracker;

import android.app.Activity;

import com.adsdk.core.common.ads.callback.AdCallback;
import com.adsdk.core.common.ads.callback.AdEventListener;
import com.adsdk.core.common.ads.data.AdData;
import com.adsdk.core.common.ads.data.ShowPosition;
import com.adsdk.core.common.ads.manager.AdManager;
import com.adsdk.core.common.ads.stats.AdStatsReporter;
import com.adsdk.core.common.ads.type.AdType;
import com.external.ad.ExternalAd;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Shows ads through the ad network and routes each event to the listener, the reports and the
 * callback.
 */
public class AdTracker {

    private static final AdTracker instance = new AdTracker();
    private static final ShowPosition position = ShowPosition.Null;
    private static final AdType.AdTypeItem item = AdType.AdTypeItem.AD;

    private AdEventListener listener;
    // Ids of the ads that are up.
    private final Set<Integer> showing = Collections.synchronizedSet(new HashSet<Integer>());

    public static AdTracker getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        ExternalAd.init(activity);
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void show(final AdManager.AdResult result, final AdCallback callback) {
        final AdData ad = result.ad;
        // A second request while the id is up, such as an open banner, gets onPlaying and changes
        // nothing.
        if (!showing.add(ad.id)) {
            callback.onPlaying(ad.id);
            return;
        }
        final boolean banner = "banner".equals(ad.type);
        ExternalAd.show(ad.name, ad.type, new ExternalAd.Listener() {
            @Override
            public void onShow() {
                listener.onShow(position, item);
                // Banners give their tier at show time; other types give it through onShowCount at
                // close.
                if (banner) listener.onPosition(position, item, result.top);
                AdStatsReporter.reportShow(ad.type, ad.name);
                AdStatsReporter.reportPosition(String.valueOf(ad.id), ad.type, ad.name);
            }

            @Override
            public void onClose() {
                // Removed before the callbacks, so a callback that requests the same id again is
                // shown rather than told it is playing.
                showing.remove(ad.id);
                if (!banner) listener.onShowCount(position, item, result.top);
                listener.onClose(position, item);
                AdStatsReporter.reportCompletion(ad.type, ad.name);
                callback.onSuccess(ad.id);
            }

            @Override
            public void onError(String msg) {
                showing.remove(ad.id);
                listener.onFailure(position, item, msg, result.top);
                callback.onFail(ad.id);
            }
        });
    }
}
