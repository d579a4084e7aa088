package com.adsdk.core.common.ads.data;

import org.json.JSONObject;

/**
 * One delivered ad. type is banner, full or video; limit is the shows allowed per run, 0 for none.
 */
public class AdData {

    public final int id;
    public final String type;
    public final String name;
    public final int limit;

    public AdData(JSONObject json) {
        id = json.optInt("id");
        type = json.optString("type");
        name = json.optString("name");
        limit = json.optInt("limit");
    }

    public String GetName() {
        return name;
    }
}
