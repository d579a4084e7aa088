/*
 * Holds the SDK's global state and wires startup, ad display and the Unity callback together. On
 * its single effective run, init loads AdConfig and stamps the start times. It then marks the
 * first launch in shared preferences and starts logging, stats, a startup report of type 1, the
 * tracker, a background fetch of ad data and the country report. showAd turns the numeric type
 * string into an int and hands it with adCallback to AdSdkLog.show. The callback built by
 * setUnityCallback forwards a finish message to the named Unity object.
 */
package com.seldebex;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.adsdk.core.common.AdLog;
import com.adsdk.core.common.ads.AdConfig;
import com.adsdk.core.common.ads.AdSdkLog;
import com.adsdk.core.common.ads.data.AdDataLoader;
import com.adsdk.core.common.ads.callback.AdCallback;
import com.adsdk.core.common.ads.stats.AdStatsHelper;
import com.adsdk.core.common.ads.stats.AdStatsReporter;
import com.adsdk.core.common.ads.report.AdReportData;
import com.adsdk.core.common.ads.report.AdReportSender;
import com.adsdk.core.common.ads.manager.AdManager;
import com.adsdk.core.common.ads.tracker.AdTracker;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Process-wide static SDK state. init takes effect once, and showAd needs setUnityCallback to
 * have set adCallback.
 */
public class SdkManager {

    /**
     * Null until setUnityCallback runs; showAd passes it on unchanged.
     */
    public static AdCallback adCallback;
    public static boolean adReady = false;

    public static int fullAdCount = -1;
    public static int videoAdCount = -1;
    // Timestamps
    public static long userLoginTime; // user login time
    public static long appStartTime = 0;
    /**
     * Read by AdStatsReporter as start_flag and as the base for the first interval of each ad
     * type.
     */
    public static long sdkInitTime = 0;
    public static long lastEventTime = 0;
    public static long lastAdTime = 0;
    public static long fullAdDelay = 2;
    public static long videoAdDelay = 2;
    public static long bannerTime = 0;
    public static long lastShowTime = 0;
    public static long retryDelay = 1;
    public static long totalShowTime = 0;
    public static long totalClickTime = 0;
    public static int fullAdLimit = 1;
    public static int videoAdLimit = 1;
    public static int bannerLimit = 1;
    // Current session time
    public static long sessionStartTime = 0;
    private static boolean initialized = false;
    private static boolean adDataRequested = false;
    public static String unityObjectName = null;

    public static void closeBanner(Activity activity) {
        AdLog.log("closeBannerAd");
        AdSdkLog.closeBanner();
    }

    public static void init(Activity activity) {
        if (initialized) return;
        initialized = true;
        // Init modules
        AdConfig.loadConfig();
        AdConfig.init(activity);
        // record current event time
        appStartTime = System.currentTimeMillis();
        lastEventTime = System.currentTimeMillis();
        // record session start time
        sessionStartTime = System.currentTimeMillis();
        // mark the first login and record its time
        // First launch is detected by an empty stored value. On later launches userLoginTime stays
        // at its default of 0.
        SharedPreferences sp = activity.getSharedPreferences("user_login_file", Context.MODE_PRIVATE);
        String firstLogin = sp.getString("user_login_key", "");
        if ("".equals(firstLogin)) {
            sp.edit().putString("user_login_key", "true").commit();
            userLoginTime = System.currentTimeMillis();
        }
        try {
            sdkInitTime = System.currentTimeMillis();
            // The pattern yields year-month-day-hour:minute:second in the default locale and time
            // zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
            String date = format.format(new Date(sdkInitTime));

            AdReportData d = new AdReportData();
            d.setType(1);
            d.setTime(date);
            d.setTimestamp(sdkInitTime);

            AdLog.start(activity);
            AdLog.log("init");
            AdSdkLog.init(activity);
            AdStatsHelper.init(activity);
            // The startup report carries type 1 plus both the formatted time and the raw
            // millisecond timestamp of init.
            AdReportSender.send(activity, d);
            // init tracker
            AdTracker.getInstance().init(activity);
            // get ad data
            requestAdData();
            // report country data
            AdStatsReporter.reportCountry();
        } catch (Exception e) {
            AdLog.error(e);
        }
    }

    public static void requestAdData() {
        // The flag is set before the thread starts and stays set even if the load fails, so later
        // calls never start a second load.
        if (adDataRequested) return;

        adDataRequested = true;
        new Thread() {
            public void run() {
                try {
                    AdLog.info("\u83b7\u53d6\u4e0b\u53d1\u5e7f\u544a\u6570\u636e");
                    AdDataLoader.load();
                } catch (Exception e) {
                    AdLog.error(e);
                }
            }
        }.start();
    }

    public static void showAd(Activity activity, String adType) {
        AdLog.log("showAd() ---> " + adType);
        // Integer.parseInt throws NumberFormatException for non-numeric text, and with no try here
        // it reaches the caller.
        int type = Integer.parseInt(adType);
        AdSdkLog.show(type, adCallback);
    }

    public static void setUnityCallback(Activity activity, final String unityObjectName) {
        SdkManager.unityObjectName = unityObjectName;
        adCallback = new AdCallback() {
            @Override
            public void onSuccess(int adType) {
                AdLog.log("success ---> " + adType);
                // In unity mode every success sends UnityPlayerdFinished, otherwise only adType 1
                // does. The target is read from the static field at call time, so a later
                // setUnityCallback also redirects this callback.
                if (AdManager.getInstance().unityMode) {
                    UnityPlayer.UnitySendMessage(SdkManager.unityObjectName, "UnityPlayerdFinished", "");
                } else if (adType == 1) {
                    UnityPlayer.UnitySendMessage(SdkManager.unityObjectName, "UnityPlayerdFinished", "");
                }
            }

            @Override
            public void onFail(int adType) {
                AdLog.log("fail ---> " + adType);
            }

            @Override
            public void onNoData(int adType) {
                AdLog.log("nodata ---> " + adType);
            }

            @Override
            public void onPlaying(int adType) {
                AdLog.log("playing ---> " + adType);
            }

            @Override
            public void onLimit(int adType) {
                AdLog.log("OnLimit ---> " + adType);
                // Only adType 1 writes the retry message through logMessage.
                if (adType == 1) {
                    logMessage("please try later!");
                }
            }
        };
    }

    public static void logMessage(String msg) {
        AdSdkLog.write(msg);
    }
}
