package com.adsdk.core.common.ads.callback;

import com.adsdk.core.common.ads.data.ShowPosition;
import com.adsdk.core.common.ads.type.AdType;

/**
 * Lifecycle events of a shown ad; top is the ad's tier, its index in the delivered list.
 */
public interface AdEventListener {

    void onShow(ShowPosition position, AdType.AdTypeItem adTypeItem);

    void onShowCount(ShowPosition position, AdType.AdTypeItem adTypeItem, int top);

    void onPosition(ShowPosition position, AdType.AdTypeItem adTypeItem, int top);

    void onClose(ShowPosition position, AdType.AdTypeItem adTypeItem);

    void onFailure(ShowPosition position, AdType.AdTypeItem adTypeItem, String msg, int top);
}
