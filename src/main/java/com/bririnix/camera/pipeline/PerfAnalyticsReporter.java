/*
 * Feeds frame timestamps into a frame counter. When a report is requested, it turns the counter's
 * totals and each active stats entry into one analytics event per entry. Logging needs more than
 * five counted frames, and fpsCounter.b() runs at the end of every report call whether or not
 * anything was logged. getModuleName gives the events their product name.
 */
package com.bririnix.camera.pipeline;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

import java.util.List;
import java.util.Map;

final class PerfAnalyticsReporter extends com.facebook.cameracore.b.c implements AnalyticsSession {
    private final com.facebook.cameracore.b.j fpsCounter;
    private final String moduleName = "reel_composer_camera";

    public PerfAnalyticsReporter() {
        this.fpsCounter = new com.facebook.cameracore.b.j();
    }

    @Override
    public final String getModuleName() {
        return this.moduleName;
    }

    @Override
    public final void a(long nanoTime) {
        this.fpsCounter.a(nanoTime);
    }

    @Override
    public final void b(long nanoTime) {
        this.fpsCounter.b(nanoTime);
    }

    @Override
    public final void a(List<com.facebook.cameracore.b.h> theoreticalData, String pipelineSessionId, Map<String, String> extraData, com.facebook.cameracore.b.b mode) {
        com.facebook.cameracore.b.i fpsData = fpsCounter.a();
        // With five frames or fewer nothing is logged, but the b() call at the end still runs.
        if (fpsData.b > 5) {
            float fps = fpsData.b / fpsData.a;
            // Average render time is the counter's g total over its frame count; for example, a g
            // total of 160 over 10 frames gives 16.
            long avgRenderTime = fpsData.g / fpsData.b;
            for (com.facebook.cameracore.b.h frameStats : theoreticalData) {
                // Only entries that have a non-zero frame count and the a flag set are reported.
                if (frameStats.c != 0 && frameStats.a) {
                    // Computes frames per second from frameStats.c frames over frameStats.b
                    // nanoseconds: 45 frames over 1.5e9 ns gives 45 / 1.5 = 30.
                    int theoreticalFps = Math.round(((float) frameStats.c) / (((float) frameStats.b) / 1.0E9f));
                    AnalyticsEvent event =
                            AnalyticsEvent.obtain("ig_camera_perf_filter_fps", this)
                                    .put("camera_fps", fps)
                                    .put("duration_in_second", fpsData.a)
                                    .put("frame_count", fpsData.b)
                                    .put("single_frame_drop_count", fpsData.c)
                                    .put("two_consec_frame_drop_count", fpsData.d)
                                    .put("four_consec_frame_drop_count", fpsData.e)
                                    .put("eight_consec_frame_drop_count", fpsData.f)
                                    .putString("product_name", this.moduleName)
                                    .putString("media_pipeline_session_id", pipelineSessionId)
                                    .put("avg_render_time_ms", avgRenderTime)
                                    .putString("mode", mode.toString());
                    // frame_count is put a second time here, with the entry's own count, after the
                    // overall count above.
                    event.put("theoretical_filter_fps", theoreticalFps)
                            .put("frame_count", frameStats.c);
                    if (frameStats.d != null) {
                        for (Map.Entry param : frameStats.d.entrySet()) {
                            event.putString((String) param.getKey(), (String) param.getValue());
                        }
                    }
                    if (extraData != null) {
                        event.putAll(extraData);
                    }
                    // Each reported entry is cleared, so it has to gather new frames and have its
                    // a flag set again before it is reported next time.
                    frameStats.b = 0;
                    frameStats.c = 0;
                    frameStats.d = null;
                    frameStats.a = false;
                    ForwardingAnalyticsLogger.getInstance().logEvent(event);
                    Object[] objArr = new Object[]{Boolean.valueOf(frameStats.a), Long.valueOf(frameStats.b), Long.valueOf(frameStats.c), Integer.valueOf(theoreticalFps), Long.valueOf(avgRenderTime), frameStats.d};
                }
            }
        }
        fpsCounter.b();
    }

}
