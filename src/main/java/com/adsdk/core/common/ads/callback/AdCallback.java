package com.adsdk.core.common.ads.callback;

/**
 * How a show request ended, by ad id.
 */
public interface AdCallback {

    void onSuccess(int id);

    void onFail(int id);

    void onNoData(int id);

    void onPlaying(int id);

    void onLimit(int id);
}
