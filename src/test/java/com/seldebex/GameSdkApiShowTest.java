/*
 * Runs the show paths against one game started once for the class with AD_DATA: video, full and
 * banner shows, a repeat, the limit outside unity mode, and a failing tier. The SDK singletons
 * outlive each test, so counts, the showing set and preferences carry over; each test clears only
 * UnityPlayer.messages. The count-dependent checks use ids 1 and 2, which no other test shows.
 */
package com.seldebex;

import static com.seldebex.SdkTestSupport.logged;
import static com.seldebex.SdkTestSupport.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adsdk.core.common.ads.callback.impl.AdEventHandler;
import com.adsdk.core.common.ads.data.ShowPosition;
import com.adsdk.core.common.ads.manager.AdManager;
import com.adsdk.core.common.ads.type.AdType;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameSdkApiShowTest {

    private static final String FINISHED = "BillingManager.UnityPlayerdFinished()";
    // Ids 1, 8, 10 and 14 as the game shows them; id 2 has a failing first tier (empty name).
    private static final String AD_DATA = "{\"unity_mode\":true,\"params\":{},\"ads\":["
            + "{\"id\":1,\"type\":\"video\",\"name\":\"v1\",\"limit\":1},"
            + "{\"id\":8,\"type\":\"banner\",\"name\":\"b8\"},"
            + "{\"id\":10,\"type\":\"full\",\"name\":\"f10\"},"
            + "{\"id\":14,\"type\":\"video\",\"name\":\"v14\"},"
            + "{\"id\":2,\"type\":\"full\",\"name\":\"\"},"
            + "{\"id\":2,\"type\":\"full\",\"name\":\"f2\"}]}";
    /**
     * Static so the game and server start once per class; a second AdServer on the same port would
     * fail to bind.
     */
    private static Activity activity;

    @Before
    public void startGame() throws Exception {
        if (activity == null) activity = SdkTestSupport.startGame(AD_DATA, "device-1");
        UnityPlayer.messages.clear();
    }

    @Test
    public void showVideoReportsAndFinishes() throws Exception {
        GameSdkApi.showVideo();

        // The message check does not wait, because ExternalAd runs its listener through
        // runOnUiThread, which runs at once on the test's own UI thread.
        assertEquals(FINISHED, UnityPlayer.messages.get(0));
        assertTrue(posted("/report", "\"type\":\"show\",\"ad_type\":\"video\",\"ad_name\":\"v14\""));
        assertTrue(posted("/position", "\"ad_index\":1,\"average_time\":"));
        assertTrue(posted("/position", "\"position\":\"14\""));
        assertTrue(posted("/report", "\"type\":\"completion\",\"ad_type\":\"video\",\"ad_name\":\"v14\""));
    }

    @Test
    public void showFullAdIgnoresARepeatAndNeedsANumber() throws Exception {
        GameSdkApi.showFullAd();
        GameSdkApi.showFullAd();

        // Two calls give one finish message, so the quick repeat is not shown.
        assertEquals(1, UnityPlayer.messages.size());
        assertTrue(posted("/report", "\"type\":\"completion\",\"ad_type\":\"full\",\"ad_name\":\"f10\""));
        Thread.sleep(2100);
        try {
            // Text that is not a number must throw NumberFormatException out of showFullAd.
            GameSdkApi.showFullAd("abc");
            // This error is not caught by the NumberFormatException handler, so it fails the test
            // when nothing was thrown.
            throw new AssertionError("no NumberFormatException");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void bannerStaysUpUntilClosed() throws Exception {
        GameSdkApi.showBanner();
        assertTrue(posted("/position", "\"ad_type\":\"banner\",\"ad_name\":\"b8\""));
        // Id 8 is still in AdTracker's showing set, so this request logs playing and sends no
        // finish message.
        SdkManager.showAd(activity, "8");
        assertTrue(logged("playing ---> 8"));
        assertTrue(UnityPlayer.messages.isEmpty());

        GameSdkApi.closeBanner();
        assertEquals(FINISHED, UnityPlayer.messages.get(0));
        assertTrue(posted("/report", "\"type\":\"completion\",\"ad_type\":\"banner\",\"ad_name\":\"b8\""));
    }

    @Test
    public void checkShowAdNameAndToast() {
        assertEquals("f10", GameSdkApi.checkShowAdName());
        GameSdkApi.toast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void outsideUnityModeOnlyAdOneFinishesAndItsLimitIsShown() {
        // Flipped for this test only and restored in finally, since later tests share the state.
        AdManager.getInstance().unityMode = false;
        try {
            SdkManager.showAd(activity, "14");
            assertTrue(UnityPlayer.messages.isEmpty());
            SdkManager.showAd(activity, "1");
            assertEquals(FINISHED, UnityPlayer.messages.get(0));

            // Id 1's tier 0 has used its limit of 1, so this request logs OnLimit, shows a toast
            // and sends nothing.
            SdkManager.showAd(activity, "1");
            assertTrue(logged("OnLimit ---> 1"));
            assertEquals("please try later!", ShadowToast.getTextOfLatestToast());
            assertEquals(1, UnityPlayer.messages.size());
        } finally {
            AdManager.getInstance().unityMode = true;
        }
    }

    @Test
    public void aFailedTierGivesWayUntilItsCountIsReset() throws Exception {
        // Both id 2 tiers start at zero failures, so tier 4, which has the empty name, is picked
        // and fails.
        SdkManager.showAd(activity, "2");
        assertTrue(logged("fail ---> 2"));
        assertTrue(UnityPlayer.messages.isEmpty());
        SdkManager.showAd(activity, "2");
        assertEquals(FINISHED, UnityPlayer.messages.get(0));
        assertTrue(posted("/report", "\"ad_name\":\"f2\""));

        // Tier 5 with two failures gives way to tier 4 with one, until a counted show resets it.
        AdManager manager = AdManager.getInstance();
        manager.recordFailure(AdType.AdTypeItem.AD, 5);
        manager.recordFailure(AdType.AdTypeItem.AD, 5);
        assertEquals(4, manager.getAd(AdType.AdTypeItem.AD, 2, ShowPosition.Null).top);
        // The test expects onShowCount to clear tier 5's failures; 0 < 1 then makes tier 5 win
        // again.
        new AdEventHandler().onShowCount(ShowPosition.Null, AdType.AdTypeItem.AD, 5);
        assertEquals(5, manager.getAd(AdType.AdTypeItem.AD, 2, ShowPosition.Null).top);
    }
}
