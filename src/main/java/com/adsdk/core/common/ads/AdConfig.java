/*
 * Keeps one Properties set for the whole process. loadConfig reads adsdk.properties from the class
 * path, then init reads the app's assets copy into the same set, so its keys replace the shipped
 * ones and the rest stay. loadConfig must run first for that layering to hold.
 */
package com.adsdk.core.common.ads;

import android.content.Context;

import com.adsdk.core.common.AdLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of adsdk.properties: the shipped ones first, then the app's assets/adsdk.properties
 * over them.
 */
public class AdConfig {

    private static final AdConfig instance = new AdConfig();
    private final Properties properties = new Properties();

    public static AdConfig getInstance() {
        return instance;
    }

    public static void loadConfig() {
        try (InputStream in = AdConfig.class.getClassLoader().getResourceAsStream("adsdk.properties")) {
            instance.properties.load(in);
        } catch (Exception e) {
            AdLog.error(e);
        }
    }

    public static void init(Context context) {
        try (InputStream in = context.getAssets().open("adsdk.properties")) {
            instance.properties.load(in);
        } catch (IOException e) {
            AdLog.log("no assets/adsdk.properties, the shipped settings stay");
        }
    }

    public boolean isEnabled() {
        // An unset key gives null, which parseBoolean reads as false.
        return Boolean.parseBoolean(get("enabled"));
    }

    public String get(String key) {
        return properties.getProperty(key);
    }
}
