/*
 * Starts the game with a null android_id and ad data holding only id 14, then expects no country
 * post and no data for the full ad.
 */
package com.seldebex;

import static com.seldebex.SdkTestSupport.logged;
import static com.seldebex.SdkTestSupport.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A device without android_id, and ad data without the full ad (id 10).
 */
@RunWith(RobolectricTestRunner.class)
public class GameSdkApiNoAdTest {

    @Test
    public void noCountryReportAndNoDataForAMissingAd() throws Exception {
        SdkTestSupport.startGame("{\"params\":{},\"ads\":[{\"id\":14,\"type\":\"video\",\"name\":\"v14\"}]}", null);

        assertTrue(posted("/report", "\"type\":1"));
        assertTrue(SdkTestSupport.server.posts.get("/country").isEmpty());
        assertEquals("", GameSdkApi.checkShowAdName());
        GameSdkApi.showFullAd();
        // logged matches an exact AdSdk debug line without waiting, so the line must be written
        // before showFullAd returns.
        assertTrue(logged("nodata ---> 10"));
    }
}
