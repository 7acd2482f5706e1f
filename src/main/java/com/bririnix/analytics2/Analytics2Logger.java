package com.bririnix.analytics2;

import android.content.Context;

import com.dalnera.common.analytics.BatchFileStore;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.facebook.analytics2.logger.e;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's logger when the Analytics2 experiment is on. It takes its parts from the Analytics2
 * builder (session, app info, device id, upload policy and uploader classes), gathers events in a
 * batch and has the uploader post it, one upload at a time on its own thread. A batch that cannot
 * be sent is kept in BatchFileStore.instance, when there is one, and sent before the next one.
 */
public final class Analytics2Logger extends AnalyticsLogger {
    private static final JsonFactory JSON = new JsonFactory();

    private final Analytics2UserInfo userInfo;
    private final String userId;
    private final Analytics2SessionProvider session;
    private final Analytics2AppInfo appInfo;
    private final Analytics2DeviceIdProvider deviceIdProvider;
    private final Analytics2SamplingPolicyConfig policy;
    private final Analytics2Uploader uploader;
    private final ExecutorService uploadThread = Executors.newSingleThreadExecutor();
    private List<AnalyticsEvent> batch = new ArrayList<>();
    private int sequence;

    public Analytics2Logger(Context context, e analytics2, Analytics2UserInfo userInfo, String userId) {
        this.userInfo = userInfo;
        this.userId = userId;
        this.session = (Analytics2SessionProvider) analytics2.config.c;
        this.appInfo = (Analytics2AppInfo) analytics2.config.d;
        this.deviceIdProvider = (Analytics2DeviceIdProvider) analytics2.config.e;
        this.policy = (Analytics2SamplingPolicyConfig) create(analytics2.config.n);
        this.uploader = (Analytics2Uploader) create(analytics2.config.j);
    }

    private static Object create(Class<?> type) {
        try {
            return type.newInstance();
        } catch (InstantiationException | IllegalAccessException ex) {
            throw new IllegalStateException("Cannot make " + type.getName(), ex);
        }
    }

    @Override
    protected void write(AnalyticsEvent event, boolean immediately) {
        boolean upload;
        synchronized (this) {
            this.batch.add(event);
            upload = this.policy.shouldUpload(this.batch.size(), immediately);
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
        this.uploadThread.execute(new Runnable() {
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
        } catch (IOException ex) {
            throw new IllegalStateException("Cannot write an analytics batch", ex);
        }
        if (!this.uploader.upload(message) && BatchFileStore.instance != null) {
            try {
                BatchFileStore.instance.write(message);
            } catch (IOException ex) {
                // The batch is lost when it can neither be sent nor stored.
            }
        }
    }

    private void uploadStored() {
        BatchFileStore store = BatchFileStore.instance;
        if (store == null) {
            return;
        }
        for (File file : store.list()) {
            try {
                if (!this.uploader.upload(store.read(file))) {
                    return;
                }
            } catch (IOException ex) {
                // An unreadable batch is dropped.
            }
            file.delete();
        }
    }

    String toJson(List<AnalyticsEvent> events, int seq) throws IOException {
        StringWriter out = new StringWriter();
        JsonGenerator generator = JSON.createGenerator(out);
        generator.writeStartObject();
        generator.writeStringField("app_id", this.appInfo.appId);
        generator.writeStringField("app_ver", this.appInfo.appVersion);
        generator.writeStringField("build_num", String.valueOf(this.appInfo.appBuild));
        generator.writeStringField("device_id", this.deviceIdProvider.getDeviceId());
        generator.writeStringField("session_id", this.session.sessionId);
        if (this.userId != null) {
            generator.writeStringField("uid", this.userId);
        }
        if (this.userInfo.facebookToken != null) {
            generator.writeBooleanField("fb_connected", true);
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
}
