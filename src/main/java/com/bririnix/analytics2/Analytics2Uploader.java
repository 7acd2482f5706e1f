package com.bririnix.analytics2;

import com.dalnera.common.analytics.HttpAnalyticsLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts one Analytics2 batch to the logging host (HttpAnalyticsLogger.defaultHost,
 * logging_client_events, form fields message and access_token). The logger makes it from the
 * class its builder names.
 */
public class Analytics2Uploader {

    /** True when the host accepted the batch (a 2xx answer). */
    public boolean upload(String message) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(HttpAnalyticsLogger.defaultHost + "logging_client_events").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            String token = Analytics2Credentials.getAccessToken();
            String body = "format=json&message=" + URLEncoder.encode(message, "UTF-8")
                    + (token != null ? "&access_token=" + URLEncoder.encode(token, "UTF-8") : "");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            return status >= 200 && status < 300;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
