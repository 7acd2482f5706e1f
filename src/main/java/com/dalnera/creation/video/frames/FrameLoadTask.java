package com.dalnera.creation.video.frames;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Decodes one filmstrip frame on the extractor's worker: frame n is the clip at n seconds, scaled
 * to cover the extractor's frame size and kept in its cache under that time (ms). A frame already
 * cached, or one past the clip's end, is skipped.
 */
final class FrameLoadTask implements Runnable {
    static final long FRAME_INTERVAL_MS = 1000L;

    final FrameExtractor extractor;
    final int frame;
    final CreateCollectionFragment range;

    FrameLoadTask(FrameExtractor extractor, int frame, CreateCollectionFragment range) {
        this.extractor = extractor;
        this.frame = frame;
        this.range = range;
    }

    @Override
    public final void run() {
        long timeMs = this.frame * FRAME_INTERVAL_MS;
        Long key = Long.valueOf(timeMs);
        if (this.extractor.frameCache.get(key) != null
                || (this.extractor.media.durationMs > 0 && timeMs > this.extractor.media.durationMs)) {
            return;
        }
        Bitmap source = this.extractor.retriever.getFrameAtTime(timeMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (source == null) {
            return;
        }
        float scale = Math.max(this.extractor.width / (float) source.getWidth(), this.extractor.height / (float) source.getHeight());
        int scaledWidth = Math.max(1, Math.round(source.getWidth() * scale));
        int scaledHeight = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
        int x = Math.max(0, (scaledWidth - this.extractor.width) / 2);
        int y = Math.max(0, (scaledHeight - this.extractor.height) / 2);
        Bitmap cropped = Bitmap.createBitmap(scaled, x, y, Math.min(this.extractor.width, scaledWidth), Math.min(this.extractor.height, scaledHeight));
        this.extractor.frameCache.put(key, cropped);
    }
}
