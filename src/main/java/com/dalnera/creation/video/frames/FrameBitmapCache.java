package com.dalnera.creation.video.frames;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The filmstrip frames of one extractor by frame time, bounded by their size in bytes.
 */
final class FrameBitmapCache extends LruCache<Long, Bitmap> {
    final FrameExtractor extractor;

    FrameBitmapCache(FrameExtractor extractor, int maxBytes) {
        super(maxBytes);
        this.extractor = extractor;
    }

    @Override
    protected final int sizeOf(Long key, Bitmap value) {
        return value.getByteCount();
    }
}
