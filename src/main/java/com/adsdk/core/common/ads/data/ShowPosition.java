/*
 * Single-value enum; AdSdkLog.show and AdTracker pass Null.
 */
package com.adsdk.core.common.ads.data;

public enum ShowPosition {
    Null
}
