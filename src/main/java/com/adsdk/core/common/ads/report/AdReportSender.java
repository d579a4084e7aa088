/*
 * Builds the body on the caller's thread and posts it from a new thread, so the caller never waits
 * for the network and the reply is discarded.
 */
package com.adsdk.core.common.ads.report;

import android.content.Context;

import com.adsdk.core.common.AdLog;
import com.adsdk.core.common.ads.AdConfig;
import com.adsdk.core.common.ads.util.AdRequestBuilder;
import com.adsdk.core.common.ads.util.HttpClient;
import com.seldebex.SdkConfigHolder;

/**
 * Posts an AdReportData to the report URL from a new thread; skipped when AdConfig is disabled.
 */
public class AdReportSender {

    public static void send(Context context, AdReportData data) {
        // Nothing is built or sent unless enabled is true in AdConfig.
        if (!AdConfig.getInstance().isEnabled()) return;

        try {
            final String postData = AdRequestBuilder.build(data.toJson(), context);
            new Thread() {
                @Override
                public void run() {
                    HttpClient.post(SdkConfigHolder.getInstance().getReportUrl(), postData);
                }
            }.start();
        } catch (Exception e) {
            // Only building can fail here; post failures are logged by HttpClient on the new
            // thread.
            AdLog.error(e);
        }
    }
}
