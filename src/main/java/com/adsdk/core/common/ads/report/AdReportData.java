/*
 * Mutable holder for one report. toJson emits type, time and timestamp in that order, since
 * Android's JSONObject keeps insertion order; the init test matches "type":1,"time":" as one
 * piece. A null time drops that key.
 */
package com.adsdk.core.common.ads.report;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event report: its type (1 for init), formatted time and timestamp.
 */
public class AdReportData {

    private int type;
    private String time;
    private long timestamp;

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("type", type).put("time", time).put("timestamp", timestamp);
    }
}
