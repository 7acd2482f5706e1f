package com.dalnera.common.analytics;

import android.content.Context;

import com.dalnera.common.analytics.policy.UploadPolicy;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Uploads analytics events to the logging host over HTTP. Events are gathered in a batch, which
 * is posted (as the form field "message", a JSON object with the app, device and user and the
 * events in "data") to <host>logging_client_events once the upload policy says so or on flush.
 * Uploads run one at a time on the logger's own thread. A batch that cannot be sent is kept in
 * BatchFileStore.instance, when there is one, and sent again before the next batch.
 */
public final class HttpAnalyticsLogger extends BatchingAnalyticsLogger {
    /** The system property that names the logging host. */
    public static final String HOST_PROPERTY = "dalnera.logging.host";
    /** The logging host: the system property, by default a server on this machine. */
    public static final String defaultHost = System.getProperty(HOST_PROPERTY, "http://127.0.0.1:8088/logging/");

    private final String host;
    private final String deviceId;
    private final String versionName;
    private final String versionCode;
    private final String appId;
    private final String clientToken;
    private final String userId;
    private final String facebookToken;
    private final UploadPolicy uploadPolicy;

    public HttpAnalyticsLogger(Context context, String host, String deviceId, String versionName, String versionCode,
            String appId, String clientToken, String userId, String facebookToken, UploadPolicy uploadPolicy) {
        this.host = host.endsWith("/") ? host : host + "/";
        this.deviceId = deviceId;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.appId = appId;
        this.clientToken = clientToken;
        this.userId = userId;
        this.facebookToken = facebookToken;
        this.uploadPolicy = uploadPolicy;
    }

    /** The URL of a logging host given by its name ("host" or "host:port"), or a URL kept as given. */
    public static String buildHost(String host) {
        if (host.startsWith("http://") || host.startsWith("https://")) {
            return host.endsWith("/") ? host : host + "/";
        }
        return "https://" + host + "/";
    }

    @Override
    protected boolean shouldUpload(int pendingEvents, boolean immediately) {
        return this.uploadPolicy.shouldUpload(pendingEvents, immediately);
    }

    @Override
    protected void writeHeader(JsonGenerator generator) throws IOException {
        generator.writeStringField("app_id", this.appId);
        generator.writeStringField("app_ver", this.versionName);
        generator.writeStringField("build_num", this.versionCode);
        generator.writeStringField("device_id", this.deviceId);
        if (this.userId != null) {
            generator.writeStringField("uid", this.userId);
        }
    }

    /** Posts one batch; true when the host accepted it (a 2xx answer). */
    @Override
    protected boolean send(String message) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(this.host + "logging_client_events").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            String token = this.facebookToken != null ? this.facebookToken : this.appId + "|" + this.clientToken;
            String body = "access_token=" + URLEncoder.encode(token, "UTF-8")
                    + "&format=json&message=" + URLEncoder.encode(message, "UTF-8");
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
