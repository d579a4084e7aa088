/*
 * Starts the game once with ads.json and android_id device-1, then checks what initSdk leaves
 * behind: the init report and the country post, the login flag in preferences, a login time, unity
 * mode, and the stored params.
 */
package com.seldebex;

import static com.seldebex.SdkTestSupport.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.adsdk.core.common.ads.manager.AdManager;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSdkApiInitTest {

    @Test
    public void initSdkReportsAndLoadsTheAdData() throws Exception {
        Activity activity = SdkTestSupport.startGame(Files.readString(Paths.get("stubs/ads.json")), "device-1");

        // posted waits up to about five seconds, since reports go out from background threads.
        assertTrue(posted("/report", "\"type\":1,\"time\":\""));
        assertTrue(posted("/report", "\"timestamp\":" + SdkManager.sdkInitTime));
        assertTrue(posted("/report", "\"package\":\"" + activity.getPackageName() + "\",\"android_id\":\"device-1\""));
        assertTrue(posted("/country", "\"android_id\":\"device-1\""));
        assertEquals("true", activity.getSharedPreferences("user_login_file", Context.MODE_PRIVATE)
                .getString("user_login_key", ""));
        assertTrue(SdkManager.userLoginTime > 0);
        assertTrue(AdManager.getInstance().unityMode);
        assertEquals("100", GameSdkApi.getParamsByKey("reward"));
        // A missing key gives "", or the given default in the two-argument form.
        assertEquals("", GameSdkApi.getParamsByKey("unknown"));
        assertEquals("7", GameSdkApi.getParamsByKey("unknown", "7"));
    }
}
