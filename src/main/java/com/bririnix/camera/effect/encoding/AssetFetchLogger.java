package com.bririnix.camera.effect.encoding;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * Logs the end of a camera asset metadata fetch: which loader, its attempt number, what it held
 * and whether the fetch succeeded.
 */
final class AssetFetchLogger {
    private AssetFetchLogger() {
    }

    static void logFetchResult(Object module, BaseEffectLoader loader, String result, int attempt, boolean success) {
        ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.obtain("ig_camera_asset_metadata_fetch", module)
                .addExtra("asset_kind", loader.getAssetType())
                .addExtra("loader", loader.getName())
                .addExtra("waterfall_id", loader.waterfallId)
                .addExtra("attempt", attempt)
                .addExtra("result", result)
                .addExtra("success", success));
    }
}
