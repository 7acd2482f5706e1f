package com.bririnix.camera.effect.encoding;

import com.bririnix.camera.effect.model.CameraEffect;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * Logs the end of an effect asset's unzip (AssetFileUtil.unzipAsset), as the "end" or "fail" step
 * of the same event that logged its start.
 */
final class AssetUnzipLogger {
    private AssetUnzipLogger() {
    }

    /** size is the unzipped size in bytes and durationMs the time the unzip took (0 on failure). */
    static void logUnzipResult(String waterfallId, com.dalnera.common.analytics.intf.j module, CameraEffect effect,
                               boolean success, long size, long durationMs) {
        ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.obtain("ig_face_effect_unzip_step", module)
                .addString("waterfall_id", waterfallId)
                .addString("step", success ? "end" : "fail")
                .addString("effect_id", effect.id)
                .addString("effect_file_id", effect.fileId)
                .addBoolean("success", success)
                .addLong("unzipped_size", size)
                .addLong("duration_ms", durationMs));
    }
}
