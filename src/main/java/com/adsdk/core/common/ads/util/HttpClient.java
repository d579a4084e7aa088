/*
 * Blocking JSON POST used by AdDataLoader and AdReportSender; it sends the body and reads the
 * whole reply, both as UTF-8.
 */
package com.adsdk.core.common.ads.util;

import com.adsdk.core.common.AdLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpClient {

    /**
     * POSTs the JSON body and returns the reply body, or null when the request fails.
     */
    public static String post(String url, String data) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for an error status such as 404 or 500, so those replies end
            // in the catch too.
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Any failure, including a null url or data, is logged and becomes null; nothing is
            // thrown to the caller.
            AdLog.error(e);
            return null;
        }
    }
}
