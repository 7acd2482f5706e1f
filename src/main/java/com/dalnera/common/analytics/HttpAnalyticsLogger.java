package com.dalnera.common.analytics;

import android.content.Context;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.policy.UploadPolicy;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads analytics events to the logging host over HTTP. Events are gathered in a batch, which
 * is posted (as the form field "message", a JSON object with the app, device and user and the
 * events in "data") to <host>logging_client_events once the upload policy says so or on flush.
 * Uploads run one at a time on the logger's own thread. A batch that cannot be sent is kept in
 * BatchFileStore.instance, when there is one, and sent again before the next batch.
 */
public final class HttpAnalyticsLogger extends AnalyticsLogger {
    /** The system property that names the logging host. */
    public static final String HOST_PROPERTY = "dalnera.logging.host";
    /** The logging host: the system property, by default a server on this machine. */
    public static final String defaultHost = System.getProperty(HOST_PROPERTY, "http://127.0.0.1:8088/logging/");

    private static final JsonFactory JSON = new JsonFactory();

    private final String host;
    private final String deviceId;
    private final String versionName;
    private final String versionCode;
    private final String appId;
    private final String clientToken;
    private final String userId;
    private final String facebookToken;
    private final UploadPolicy uploadPolicy;
    private final ExecutorService uploader = Executors.newSingleThreadExecutor();
    private List<AnalyticsEvent> batch = new ArrayList<>();
    private int sequence;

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
    protected void write(AnalyticsEvent event, boolean immediately) {
        boolean upload;
        synchronized (this) {
            this.batch.add(event);
            upload = this.uploadPolicy.shouldUpload(this.batch.size(), immediately);
        }
        if (upload) {
            flush();
        }
    }

    @Override
    public void flush() {
        final List<AnalyticsEvent> events;
        final int seq;
        synchronized (this) {
            events = this.batch;
            this.batch = new ArrayList<>();
            seq = this.sequence++;
        }
        this.uploader.execute(new Runnable() {
            @Override
            public void run() {
                uploadStored();
                if (!events.isEmpty()) {
                    upload(events, seq);
                }
            }
        });
    }

    private void upload(List<AnalyticsEvent> events, int seq) {
        String message;
        try {
            message = toJson(events, seq);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write an analytics batch", e);
        }
        if (!post(message) && BatchFileStore.instance != null) {
            try {
                BatchFileStore.instance.write(message);
            } catch (IOException e) {
                // The batch is lost when it can neither be sent nor stored.
            }
        }
    }

    /** Sends the batches kept from earlier failed uploads, oldest first, until one fails. */
    private void uploadStored() {
        BatchFileStore store = BatchFileStore.instance;
        if (store == null) {
            return;
        }
        for (File file : store.list()) {
            try {
                if (!post(store.read(file))) {
                    return;
                }
            } catch (IOException e) {
                // An unreadable batch is dropped.
            }
            file.delete();
        }
    }

    String toJson(List<AnalyticsEvent> events, int seq) throws IOException {
        StringWriter out = new StringWriter();
        JsonGenerator generator = JSON.createGenerator(out);
        generator.writeStartObject();
        generator.writeStringField("app_id", this.appId);
        generator.writeStringField("app_ver", this.versionName);
        generator.writeStringField("build_num", this.versionCode);
        generator.writeStringField("device_id", this.deviceId);
        if (this.userId != null) {
            generator.writeStringField("uid", this.userId);
        }
        generator.writeNumberField("seq", seq);
        generator.writeNumberField("time", System.currentTimeMillis() / 1000.0);
        generator.writeFieldName("data");
        generator.writeStartArray();
        for (AnalyticsEvent event : events) {
            event.writeJson(generator);
        }
        generator.writeEndArray();
        generator.writeEndObject();
        generator.close();
        return out.toString();
    }

    /** Posts one batch; true when the host accepted it (a 2xx answer). */
    boolean post(String message) {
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
