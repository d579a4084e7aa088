/*
 * Sends ad analytics events to remote endpoints. Each report method returns at once when AdConfig
 * says reporting is disabled. Otherwise it builds a JSON body, wraps it with AdRequestBuilder and
 * the AdSdkLog context, and posts it on a new thread, so the HTTP call runs off the caller's
 * thread. Show, click, skip and completion events go to the report URL from SdkConfigHolder, and
 * reportCountry goes to the country URL. reportPosition goes to the position URL and also tracks,
 * per ad type, a running show index and the seconds between shows, kept in static state shared by
 * all calls.
 */
package com.adsdk.core.common.ads.stats;

import android.provider.Settings;

import com.adsdk.core.common.AdLog;
import com.adsdk.core.common.ads.AdConfig;
import com.adsdk.core.common.ads.AdSdkLog;
import com.adsdk.core.common.ads.util.AdRequestBuilder;
import com.adsdk.core.common.ads.util.HttpClient;
import com.seldebex.SdkConfigHolder;
import com.seldebex.SdkManager;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdStatsReporter {
    /**
     * Per-type lists of seconds between consecutive position reports, where the first entry is
     * measured from SdkManager.sdkInitTime; they only grow and feed averageOf.
     */
    private static ArrayList<Integer> fullIntervals;
    private static ArrayList<Integer> videoIntervals;
    /**
     * Starts at 1, and the value before the increment is sent as ad_index, so the first full-type
     * report sends 1 and the second sends 2.
     */
    private static int fullAdIndex = 1;
    /**
     * Millisecond time of the last full-type position report; 0 means none yet, and later reports
     * add no interval while it is still 0.
     */
    private static long fullStartTime = 0;
    /**
     * Same index and timestamp pair as the full-type fields, kept separately for video.
     */
    private static int videoAdIndex = 1;
    private static long videoStartTime = 0;


    static {
        fullIntervals = new ArrayList<>();
        videoIntervals = new ArrayList<>();
    }
    /**
     * Exceptions from building the JSON or the request body are logged and nothing is sent; the
     * post itself runs on the new thread, outside this try.
     */
    public static void reportShow(final String adType, final String adName) {
        if (!AdConfig.getInstance().isEnabled()) return;

        try {
            JSONObject json = new JSONObject();
            json.put("type", "show");
            json.put("ad_type", adType);
            json.put("ad_name", adName);
            final String postData = AdRequestBuilder.build(json, AdSdkLog.getContext());
            // postData is final so the anonymous Thread can capture it.
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    HttpClient.post(SdkConfigHolder.getInstance().getReportUrl(), postData);
                }
            }.start();
        } catch (Exception e) {
            AdLog.error(e);
        }
    }

    /**
     * Same flow as reportShow with event type "click".
     */
    public static void reportClick(final String adType, final String adName) {
        if (!AdConfig.getInstance().isEnabled()) return;

        try {
            JSONObject json = new JSONObject();
            json.put("type", "click");
            json.put("ad_type", adType);
            json.put("ad_name", adName);
            final String postData = AdRequestBuilder.build(json, AdSdkLog.getContext());
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    HttpClient.post(SdkConfigHolder.getInstance().getReportUrl(), postData);
                }
            }.start();
        } catch (Exception e) {
            AdLog.error(e);
        }
    }

    public static void reportCountry() {
        if (!AdConfig.getInstance().isEnabled()) return;
        // The Android ID serves only as a gate: when it is null or empty nothing is reported.
        String androidId = Settings.Secure.getString(AdSdkLog.getContext().getContentResolver(), "android_id");
        if (androidId == null || "".equals(androidId)) return;
        try {
            AdLog.info("统计国家数");
            JSONObject json = new JSONObject();
            // The JSON stays empty here, so the body holds only what AdRequestBuilder adds.
            final String postData = AdRequestBuilder.build(json, AdSdkLog.getContext());
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Unlike the other reports, the response is kept and written to the info log.
                    final String result = HttpClient.post(SdkConfigHolder.getInstance().getCountryUrl(), postData);
                    AdLog.info("统计国家结果" + result);
                }
            }.start();
        } catch (Exception e) {
            AdLog.error(e);
        }
    }

    /**
     * Same flow as reportShow with event type "skip".
     */
    public static void reportSkip(final String adType, final String adName) {
        if (!AdConfig.getInstance().isEnabled()) return;

        try {
            JSONObject json = new JSONObject();
            json.put("type", "skip");
            json.put("ad_type", adType);
            json.put("ad_name", adName);
            final String postData = AdRequestBuilder.build(json, AdSdkLog.getContext());
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    HttpClient.post(SdkConfigHolder.getInstance().getReportUrl(), postData);
                }
            }.start();
        } catch (Exception e) {
            AdLog.error(e);
        }
    }

    /**
     * Same flow as reportShow with event type "completion".
     */
    public static void reportCompletion(final String adType, final String adName) {
        if (!AdConfig.getInstance().isEnabled()) return;

        try {
            JSONObject json = new JSONObject();
            json.put("type", "completion");
            json.put("ad_type", adType);
            json.put("ad_name", adName);
            final String postData = AdRequestBuilder.build(json, AdSdkLog.getContext());
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    HttpClient.post(SdkConfigHolder.getInstance().getReportUrl(), postData);
                }
            }.start();
        } catch (Exception e) {
            AdLog.error(e);
        }
    }

    /**
     * Example with sdkInitTime 1,000,000 ms: a first full call at 1,030,000 sets fullStartTime,
     * adds 30 and sends ad_index 1, average_time 30. A second call at 1,090,000 adds 60, moves
     * fullStartTime, and sends ad_index 2, average_time 45. Types other than "full" and "video"
     * send no index or time fields.
     */
    public static void reportPosition(final String position, final String adType, final String adName) {
        if (!AdConfig.getInstance().isEnabled()) return;

        try {
            JSONObject json = new JSONObject();
            json.put("start_flag", SdkManager.sdkInitTime);
            if ("full".equals(adType)) {
                json.put("ad_index", fullAdIndex);
                if (fullAdIndex == 1) {
                    if (fullStartTime == 0) fullStartTime = System.currentTimeMillis();
                    // Milliseconds divided by 1000 and cast to int, so the interval is whole
                    // seconds with the remainder dropped.
                    int tdDiff = (int) ((fullStartTime - SdkManager.sdkInitTime) / 1000);
                    fullIntervals.add(tdDiff);
                    json.put("average_time", tdDiff);
                } else {
                    // Later shows measure from the previous show and send the running mean of all
                    // intervals, not the latest one.
                    long time = System.currentTimeMillis();
                    if (fullStartTime > 0) {
                        int tdDiff = (int) ((time - fullStartTime) / 1000);
                        fullStartTime = time;
                        fullIntervals.add(tdDiff);
                        json.put("average_time", averageOf(fullIntervals));
                    }
                }
                fullAdIndex++;
            } else if ("video".equals(adType)) {
                json.put("ad_index", videoAdIndex);
                if (videoAdIndex == 1) {
                    if (videoStartTime == 0) videoStartTime = System.currentTimeMillis();
                    int tdDiff = (int) ((videoStartTime - SdkManager.sdkInitTime) / 1000);
                    videoIntervals.add(tdDiff);
                    json.put("average_time", tdDiff);
                } else {
                    long time = System.currentTimeMillis();
                    if (videoStartTime > 0) {
                        int tdDiff = (int) ((time - videoStartTime) / 1000);
                        videoIntervals.add(tdDiff);
                        videoStartTime = time;
                        json.put("average_time", averageOf(videoIntervals));
                    }
                }
                videoAdIndex++;
            }
            json.put("position", "position");
            json.put("ad_type", adType);
            json.put("ad_name", adName);
            json.put("position", position);
            final String postData = AdRequestBuilder.build(json, AdSdkLog.getContext());
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    HttpClient.post(SdkConfigHolder.getInstance().getPositionUrl(), postData);
                }
            }.start();
        } catch (Exception e) {
            AdLog.error(e);
        }
    }

    /**
     * Integer mean that drops the remainder; an empty list gives 0. Example: 30, 60 and 45 sum to
     * 135 and give 45.
     */
    private static int averageOf(ArrayList<Integer> ls) {
        int average = 0;
        if (ls.size() > 0) {
            int sum = 0;
            for (int time : ls) {
                sum += time;
            }
            average = sum / ls.size();
        }
        return average;
    }
}
