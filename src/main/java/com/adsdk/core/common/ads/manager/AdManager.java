/*
 * Holds the delivered ads and two counters keyed by list index, the tier. Counted shows are
 * compared with the ad's limit by isOverLimit. Failures steer getAd to an id's least-failed tier.
 * ads and unityMode are volatile and replaced whole by AdDataLoader. The counters change only
 * inside synchronized methods, and nothing clears them when ads is replaced.
 */
package com.adsdk.core.common.ads.manager;

import com.adsdk.core.common.ads.data.AdData;
import com.adsdk.core.common.ads.data.ShowPosition;
import com.adsdk.core.common.ads.type.AdType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The delivered ads and, by tier (an ad's index in the delivered list), their counted shows and
 * failures.
 */
public class AdManager {

    private static final AdManager instance = new AdManager();

    public volatile boolean unityMode = false;
    public volatile List<AdData> ads = new ArrayList<>();
    private final Map<Integer, Integer> shows = new HashMap<>();
    private final Map<Integer, Integer> failures = new HashMap<>();

    public static class AdResult {
        public final AdData ad;
        public final int top;

        AdResult(AdData ad, int top) {
            this.ad = ad;
            this.top = top;
        }
    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * The ad of that id with the fewest failures, the earliest on a tie; null when none is delivered.
     */
    public synchronized AdResult getAd(AdType.AdTypeItem adTypeItem, int id, ShowPosition position) {
        // One read of the volatile field keeps the loop on a single list.
        List<AdData> list = ads;
        AdResult result = null;
        for (int i = 0; i < list.size(); i++) {
            // Strict less-than keeps the earlier tier on a tie; with id 2 at indexes 4 and 5 and
            // failures {4:1, 5:2}, index 4 is chosen.
            if (list.get(i).id == id && (result == null
                    || failures.getOrDefault(i, 0) < failures.getOrDefault(result.top, 0))) {
                result = new AdResult(list.get(i), i);
            }
        }
        return result;
    }

    public synchronized void record(ShowPosition position, AdType.AdTypeItem adTypeItem, int top) {
        shows.put(top, shows.getOrDefault(top, 0) + 1);
    }

    public synchronized void recordFailure(AdType.AdTypeItem adTypeItem, int top) {
        failures.put(top, failures.getOrDefault(top, 0) + 1);
    }

    public synchronized void resetCount(AdType.AdTypeItem adTypeItem, int top) {
        failures.remove(top);
    }

    public synchronized boolean isOverLimit(AdResult result) {
        // A limit of 0 means none; with limit 1, the first counted show puts the tier over.
        return result.ad.limit > 0 && shows.getOrDefault(result.top, 0) >= result.ad.limit;
    }
}
