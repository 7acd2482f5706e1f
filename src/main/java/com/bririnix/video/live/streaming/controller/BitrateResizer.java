/*
 * Picks a video frame size for a given bitrate. With adaptive sizing on, it resizes only when the
 * target width moves more than 15% away from the current width, and it then pushes the new size to
 * the resize listener's streamer and logs an "AbrResize" event.
 */
package com.bririnix.video.live.streaming.controller;

import android.util.Pair;

import com.facebook.common.stringformat.StringFormatUtil;
import com.dalnera.util.video.VideoDimensions;

public final class BitrateResizer {
    int maxBitrate;
    int defaultHeight;
    float bitsPerPixel;
    BitrateResizeListener resizeListener;
    public boolean adaptiveEnabled;

    public BitrateResizer(boolean adaptiveEnabled) {
        this.adaptiveEnabled = adaptiveEnabled;
    }

    public final Pair<Integer, Integer> computeResolution(int bitrate, int width, int height) {
        Pair result;
        if (this.adaptiveEnabled) {
            // Width grows with the square root of bitrate and is clamped between 150 and
            // maxBitrate, which acts here as the width cap. For example, bitrate 700000 with
            // bitsPerPixel 1 gives 504, so a current width of 480 (ratio 1.05) is kept while 400
            // (ratio 1.26) is resized.
            float targetWidth = Math.min(Math.max((float) (504.0 * Math.sqrt(bitrate * this.bitsPerPixel / 700000.0F)), 150.0F), this.maxBitrate);
            float ratio = targetWidth / width;
            // Keep the current size unless the target differs by more than 15%.
            if (!(ratio > 1.15F) && !(ratio < 0.85F)) {
                result = new Pair(width, height);
            } else {
                result = new Pair(VideoDimensions.align(targetWidth), VideoDimensions.align(targetWidth / this.bitsPerPixel));
                if (this.resizeListener != null) {
                    BitrateResizeListener listener = this.resizeListener;
                    int newWidth = (Integer) result.first;
                    int newHeight = (Integer) result.second;
                    listener.streamer.liveFrame.setVideoSize(newWidth, newHeight);
                    listener.streamer.logger.logEvent("AbrResize",
                            StringFormatUtil.formatStrLocaleSafe("%dkbps %dx%d",
                            new Object[]{Integer.valueOf(bitrate / 1000), Integer.valueOf(newWidth),
                            Integer.valueOf(newHeight)}));
                }
            }
        } else {
            // With adaptive sizing off, the fixed pair maxBitrate by defaultHeight is returned
            // whatever the bitrate.
            result = new Pair(this.maxBitrate, this.defaultHeight);
        }
        return result;
    }
}
