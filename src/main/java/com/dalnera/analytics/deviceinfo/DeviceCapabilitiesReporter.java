/*
 * On each foreground, a stored timestamp in the "analytics_reporters" preferences decides whether
 * a day has passed. If it has, the new time is saved and one event is built and sent through the
 * forwarding logger. The codec scan runs only when the constructor flag asks for it, and nothing
 * happens on going to the background.
 */
package com.dalnera.analytics.deviceinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.appstate.background.AppStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs what the device can do for media ("device_capabilities": cameras, supported ABIs and, when
 * asked for, the video encoders and decoders of MediaCodec) when the app comes to the foreground,
 * at most once a day.
 */
public final class DeviceCapabilitiesReporter implements AppStateListener {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day. The 24L makes the whole product long
     * arithmetic.
     */
    static final long INTERVAL_MS = 24L * 60 * 60 * 1000;
    private static final String KEY_LAST_REPORT = "device_capabilities_last_report";

    private final Context context;
    private final boolean logMediacodecInfo;

    public DeviceCapabilitiesReporter(Context context, boolean logMediacodecInfo) {
        this.context = context;
        this.logMediacodecInfo = logMediacodecInfo;
    }

    @Override
    public void onAppForegrounded() {
        SharedPreferences prefs = this.context.getSharedPreferences("analytics_reporters", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // With no stored time, the default 0 makes the gap the full epoch time, so the first
        // foreground always reports. Example: stored 1,000,000 and now 50,000,000 gives 49,000,000
        // < 86,400,000, so it skips.
        if (now - prefs.getLong(KEY_LAST_REPORT, 0L) < INTERVAL_MS) {
            return;
        }
        // The time is saved before the event is built, so a failure while building it still counts
        // as the day's report.
        prefs.edit().putLong(KEY_LAST_REPORT, now).apply();
        AnalyticsEvent event = AnalyticsEvent.create("device_capabilities", (Object) null)
                .addInt("camera_count", android.hardware.Camera.getNumberOfCameras())
                .addStringList("abis", java.util.Arrays.asList(Build.SUPPORTED_ABIS));
        if (this.logMediacodecInfo) {
            List<String> encoders = new ArrayList<>();
            List<String> decoders = new ArrayList<>();
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                for (String type : info.getSupportedTypes()) {
                    // Only MIME types starting with "video/" are kept, each as name:type. A codec
                    // with several video types appears once per type.
                    if (type.startsWith("video/")) {
                        (info.isEncoder() ? encoders : decoders).add(info.getName() + ":" + type);
                    }
                }
            }
            event.addStringList("video_encoders", encoders).addStringList("video_decoders", decoders);
        }
        ForwardingAnalyticsLogger.getInstance().log(event);
    }

    @Override
    public void onAppBackgrounded() {
    }
}
