/*
 * Wraps a single-value enum; AdSdkLog.show and AdTracker pass AdTypeItem.AD.
 */
package com.adsdk.core.common.ads.type;

public class AdType {

    public enum AdTypeItem {
        AD
    }
}
