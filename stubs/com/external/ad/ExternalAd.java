package com.external.ad;

import android.app.Activity;

/**
 * Stand-in for the ad network's SDK. Listeners are called on the UI thread: an ad with an empty name
 * fails; a full or video ad shows and closes at once; a banner stays up until closeBanner().
 */
public class ExternalAd {

    public interface Listener {
        void onShow();

        void onClose();

        void onError(String msg);
    }

    private static Activity activity;
    private static Listener banner;

    public static void init(Activity activity) {
        ExternalAd.activity = activity;
    }

    public static void show(final String name, final String type, final Listener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (name.isEmpty()) {
                    listener.onError("no ad to show for " + type);
                    return;
                }
                listener.onShow();
                if ("banner".equals(type)) {
                    banner = listener;
                } else {
                    listener.onClose();
                }
            }
        });
    }

    public static void closeBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Listener shown = banner;
                banner = null;
                if (shown != null) shown.onClose();
            }
        });
    }
}
