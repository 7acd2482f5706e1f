package com.dalnera.util.imageio;

import android.net.Uri;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.imaging.io.ImageIoHooks;

/**
 * The app's image I/O hooks: each image the cache downloads is logged with its host, size and
 * download time.
 */
public final class ImageIoHooksImpl extends ImageIoHooks {

    @Override
    public void onImageDownloaded(String url, int bytes, long durationMs) {
        AnalyticsEvent.obtain("image_downloaded", null)
                .addString("host", Uri.parse(url).getHost())
                .addInt("bytes", bytes)
                .addLong("duration_ms", durationMs)
                .log();
    }
}
