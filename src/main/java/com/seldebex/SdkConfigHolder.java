/*
 * Builds each server URL by adding a fixed path to the server setting. The setting is read from
 * AdConfig on every call, so settings loaded later change the URLs.
 */
package com.seldebex;

import com.adsdk.core.common.ads.AdConfig;

/**
 * The server URLs, from the server setting of AdConfig.
 */
public class SdkConfigHolder {

    private static final SdkConfigHolder instance = new SdkConfigHolder();

    public static SdkConfigHolder getInstance() {
        return instance;
    }

    private String url(String path) {
        // An unset server gives a URL starting with "null".
        return AdConfig.getInstance().get("server") + path;
    }

    public String getReportUrl() {
        return url("/report");
    }

    public String getCountryUrl() {
        return url("/country");
    }

    public String getPositionUrl() {
        return url("/position");
    }

    public String getAdUrl() {
        return url("/ads");
    }
}
