package com.seldebex;

import com.adsdk.core.common.ads.manager.AdManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the game's part against the stand-in server, with the ad data of -Dads (stubs/ads.json by
 * default). Its name keeps it out of mvn test; the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostExample {

    @Test
    public void play() throws Exception {
        String adData = Files.readString(Paths.get(System.getProperty("ads", "stubs/ads.json")));
        ShadowLog.stream = System.out;
        SdkTestSupport.startGame(adData, "example-device");
        System.out.println("ads loaded: " + AdManager.getInstance().ads.size()
                + ", unity mode: " + AdManager.getInstance().unityMode);

        GameSdkApi.showVideo();
        GameSdkApi.showFullAd();
        GameSdkApi.showBanner();
        GameSdkApi.closeBanner();
        for (Iterator<String> keys = new JSONObject(adData).getJSONObject("params").keys(); keys.hasNext(); ) {
            String key = keys.next();
            System.out.println("getParamsByKey(" + key + ") = " + GameSdkApi.getParamsByKey(key));
        }
        System.out.println("checkShowAdName() = " + GameSdkApi.checkShowAdName());
        GameSdkApi.toast("hello from the game");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000);
        SdkTestSupport.server.stop();
    }
}
