/*
 * Routes ad lifecycle events to the shared AdManager singleton and to AdSdkLog. Every callback
 * ends by passing the position and ad type item to AdSdkLog.onAdEvent. onShowCount and onPosition
 * also record the show with AdManager, and onShowCount then resets the count for that item.
 * onFailure instead logs the message and records a failure.
 */
package com.adsdk.core.common.ads.callback.impl;

import com.adsdk.core.common.AdLog;
import com.adsdk.core.common.ads.AdSdkLog;
import com.adsdk.core.common.ads.data.ShowPosition;
import com.adsdk.core.common.ads.callback.AdEventListener;
import com.adsdk.core.common.ads.type.AdType;
import com.adsdk.core.common.ads.manager.AdManager;

public class AdEventHandler implements AdEventListener {

    public AdEventHandler() {
    }

    @Override
    public void onShow(ShowPosition position, AdType.AdTypeItem adTypeItem) {
        AdSdkLog.onAdEvent(position, adTypeItem);
    }

    @Override
    public void onShowCount(ShowPosition position, AdType.AdTypeItem adTypeItem, int top) {
        AdManager.getInstance().record(position, adTypeItem, top);
        AdManager.getInstance().resetCount(adTypeItem, top);
        AdSdkLog.onAdEvent(position, adTypeItem);
    }

    @Override
    public void onPosition(ShowPosition position, AdType.AdTypeItem adTypeItem, int top) {
        AdManager.getInstance().record(position, adTypeItem, top);
        AdSdkLog.onAdEvent(position, adTypeItem);
    }

    @Override
    public void onClose(ShowPosition position, AdType.AdTypeItem adTypeItem) {
        AdSdkLog.onAdEvent(position, adTypeItem);
    }

    @Override
    public void onFailure(ShowPosition position, AdType.AdTypeItem adTypeItem, String msg, int top) {
        // The position and message are joined with " , " for the log, and the failure is then
        // recorded under the same item and top value.
        AdLog.log(position + " , " + msg);
        AdManager.getInstance().recordFailure(adTypeItem, top);
        AdSdkLog.onAdEvent(position, adTypeItem);
    }
}
