/*
 * Static entry points the game calls into the ad SDK. initSdk must run first: it stores the
 * Activity that the other calls use and installs the callback that showAd passes on. Each show
 * method is throttled by its own flag. The first call sets the flag, starts a thread that clears
 * it after two seconds, and asks SdkManager for a numeric ad type, while calls during those two
 * seconds do nothing. Parameter lookups read ParamStore with a default.
 */
package com.seldebex;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.external.log.ExternalLog;
import com.external.init.ExternalInit;
import com.adsdk.core.common.AdLog;
import com.adsdk.core.common.ads.data.ShowPosition;
import com.adsdk.core.common.ads.type.AdType;
import com.adsdk.core.common.ads.manager.AdManager;
import com.adsdk.core.common.ads.util.ParamStore;

public class GameSdkApi {

	/**
	 * Null until initSdk runs; closeBanner, toast and the show methods use it as is.
	 */
	private static Activity mActivity = null;
	private static boolean isShowFullAd = false;
	private static boolean isShowVideo = false;
	private static boolean isShowBanner = false;

	public static void initSdk(Activity mActivity) {
		GameSdkApi.mActivity = mActivity;
		SdkManager.init(mActivity);
		ExternalLog.init(mActivity);
		ExternalInit.init(mActivity);
		SdkManager.setUnityCallback(mActivity, "BillingManager");
	}

	public static void showVideo() {
		if(!isShowVideo) {
			// The flag is set before the timer thread starts and before the ad is requested, so a
			// repeat call in the window returns at once.
			isShowVideo = true;
			new Thread() {
				public void run() {
					try {
						Thread.sleep(2000);
						isShowVideo = false;
					} catch (Exception e) {
						AdLog.error(e);
					}
				}
			}.start();
			// The type is passed as a string and parsed with Integer.parseInt in
			// SdkManager.showAd, so it must be numeric.
			SdkManager.showAd(mActivity, "14");
		}
	}

	public static void showBanner() {
		if(!isShowBanner) {
			isShowBanner = true;
			new Thread() {
				public void run() {
					try {
						Thread.sleep(2000);
						isShowBanner = false;
					} catch (Exception e) {
						AdLog.error(e);
					}
				}
			}.start();
			SdkManager.showAd(mActivity, "8");
		}
	}

	/**
	 * Shares isShowFullAd with the no-argument overload, so a call to either one blocks both for
	 * two seconds.
	 */
	public static void showFullAd(String position) {
		if(!isShowFullAd) {
			isShowFullAd = true;
			new Thread() {
				public void run() {
					try {
						Thread.sleep(2000);
						isShowFullAd = false;
					} catch (Exception e) {
						AdLog.error(e);
					}
				}
			}.start();
			// A non-numeric position makes the parse in showAd throw NumberFormatException.
			SdkManager.showAd(mActivity, position);

		}
	}
	
	public static void showFullAd() {
		if(!isShowFullAd) {
			isShowFullAd = true;
			new Thread() {
				public void run() {
					try {
						Thread.sleep(2000);
						isShowFullAd = false;
					} catch (Exception e) {
						AdLog.error(e);
					}
				}
			}.start();
			SdkManager.showAd(mActivity, "10");

		}
	}

	public static Activity getActivity() {
		return mActivity;
	}

	public static void closeBanner() {
		SdkManager.closeBanner(mActivity);
	}
	
	public static String getParamsByKey(String key) {
		
		// A missing key yields the empty string.
		String value = ParamStore.get(key, "");
		AdLog.info("getParamsByKey<----->key = " + key + "value = " + value);
		return value;
	}
	
	public static String getParamsByKey(String key,String defaultValue) {
		
		String value = ParamStore.get(key, defaultValue);
		Log.i("Logger", "getParamsByKey<----->key = " + key + "value = " + value + " defaultValue = " + defaultValue);
		return value;
	}
	
	public static String checkShowAdName() {
		String name = "";
		// A null result leaves the returned name as the empty string.
		AdManager.AdResult result = AdManager.getInstance().getAd(AdType.AdTypeItem.AD, 10, ShowPosition.Null);
		if(result != null) {
			name = result.ad.GetName();
			AdLog.log(name);
		}
		return name;
	}
	
	public static void toast(final String msg) {
		// Toasts must be shown on the UI thread.
		mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
       });
	}
}
