/*
 * Builds its upload policy and uploader by reflection from classes the Analytics2 builder names.
 * It keeps the builder's session, app info and device id to write into each batch header. Deciding
 * when to upload goes to the policy, and sending a batch goes to the uploader.
 */
package com.bririnix.analytics2;

import android.content.Context;

import com.dalnera.common.analytics.BatchingAnalyticsLogger;
import com.facebook.analytics2.logger.e;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * The app's logger when the Analytics2 experiment is on. It takes its parts from the Analytics2
 * builder (session, app info, device id, upload policy and uploader classes); its batches, batched
 * and kept as BatchingAnalyticsLogger does, also carry the session and whether Facebook is
 * connected, and the uploader posts them.
 */
public final class Analytics2Logger extends BatchingAnalyticsLogger {
    private final Analytics2UserInfo userInfo;
    private final String userId;
    private final Analytics2SessionProvider session;
    private final Analytics2AppInfo appInfo;
    private final Analytics2DeviceIdProvider deviceIdProvider;
    private final Analytics2SamplingPolicyConfig policy;
    private final Analytics2Uploader uploader;

    /**
     * The config values are cast to the types used here, so a value of another type fails with
     * ClassCastException when the logger is built, not later when a batch is written.
     */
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
            // The class needs an accessible no-argument constructor. A class without one, or an
            // abstract class, ends in an IllegalStateException that wraps the cause.
            return type.newInstance();
        } catch (InstantiationException | IllegalAccessException ex) {
            throw new IllegalStateException("Cannot make " + type.getName(), ex);
        }
    }

    @Override
    protected boolean shouldUpload(int pendingEvents, boolean immediately) {
        return this.policy.shouldUpload(pendingEvents, immediately);
    }

    @Override
    protected boolean send(String message) {
        return this.uploader.upload(message);
    }

    @Override
    protected void writeHeader(JsonGenerator generator) throws IOException {
        generator.writeStringField("app_id", this.appInfo.appId);
        generator.writeStringField("app_ver", this.appInfo.appVersion);
        // build_num is written as a string, so build 123 appears as "123".
        generator.writeStringField("build_num", String.valueOf(this.appInfo.appBuild));
        generator.writeStringField("device_id", this.deviceIdProvider.getDeviceId());
        generator.writeStringField("session_id", this.session.sessionId);
        // uid is left out when no user id was given. fb_connected is only ever written as true;
        // without a Facebook token it is left out rather than set to false.
        if (this.userId != null) {
            generator.writeStringField("uid", this.userId);
        }
        if (this.userInfo.facebookToken != null) {
            generator.writeBooleanField("fb_connected", true);
        }
    }
}
