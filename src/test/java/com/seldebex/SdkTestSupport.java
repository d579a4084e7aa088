/*
 * Starts the local AdServer and a Robolectric Activity, sets the android_id, calls initSdk and
 * waits for the ads. posted and logged then let tests inspect server posts and AdSdk debug lines.
 */
package com.seldebex;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import com.adsdk.core.common.ads.manager.AdManager;
import com.external.server.AdServer;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the stand-in server and the SDK as the game does, and waits for what runs in the
 * background.
 */
public class SdkTestSupport {

    // The port of the shipped server setting.
    static final int PORT = 18080;
    static AdServer server;

    static Activity startGame(String adData, String androidId) throws Exception {
        server = new AdServer(PORT, adData);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before initSdk so the SDK reads this id; null leaves no id.
        Settings.Secure.putString(activity.getContentResolver(), "android_id", androidId);
        GameSdkApi.initSdk(activity);
        // await gives up after about five seconds without failing, which leaves the ads empty.
        await(() -> !AdManager.getInstance().ads.isEmpty());
        return activity;
    }

    static boolean await(Callable<Boolean> done) throws Exception {
        // Up to 100 polls 50 ms apart, about five seconds in all; one last call gives the result.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
        }
        return done.call();
    }

    static boolean posted(String path, String part) throws Exception {
        // A path AdServer doesn't record throws NullPointerException, since posts holds only
        // /report, /country and /position.
        return await(() -> server.posts.get(path).stream().anyMatch(body -> body.contains(part)));
    }

    static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("AdSdk").stream().anyMatch(item -> item.type == Log.DEBUG && item.msg.equals(msg));
    }
}
