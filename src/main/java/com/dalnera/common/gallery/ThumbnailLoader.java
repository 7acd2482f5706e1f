/*
 * Serves thumbnails from an LruCache keyed by file path, or else makes them on a single worker
 * thread, one at a time in request order. The target is first told which medium it is bound to; a
 * finished thumbnail is cached and then posted to the main thread, where it is set only if
 * matchesMedium still holds, so a reused view does not show an image for a medium it no longer
 * stands for.
 */
package com.dalnera.common.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Makes square thumbnails, size pixels a side, of the gallery's media and of drafts, on a worker
 * thread, and keeps recent ones in memory. The target gets the thumbnail on the main thread, and
 * only while it still shows the same medium.
 */
public final class ThumbnailLoader {
    private final int size;
    private final LruCache<String, Bitmap> cache;
    private final Executor worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ThumbnailLoader(Context context, int size) {
        // Clamped to at least 1 so the sampling loop in makeThumbnail always ends.
        this.size = Math.max(1, size);
        // The cache budget is a sixteenth of the heap limit, counted in bytes through sizeOf: with
        // a 256 MB limit it holds 16 MB of bitmaps.
        int memoryBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 16);
        this.cache = new LruCache<String, Bitmap>(memoryBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public void loadThumbnail(Draft draft, IconDrawables target) {
        loadThumbnail(draft.medium, target);
    }

    public void loadThumbnail(final Medium medium, final IconDrawables target) {
        target.onMediumBound(medium);
        Bitmap cached = this.cache.get(medium.path);
        if (cached != null) {
            target.setThumbnail(medium, false, cached);
            return;
        }
        this.worker.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap thumbnail = makeThumbnail(medium);
                // A medium that could not be decoded is not cached, so the next request for it
                // tries again.
                if (thumbnail == null) {
                    return;
                }
                ThumbnailLoader.this.cache.put(medium.path, thumbnail);
                ThumbnailLoader.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target.matchesMedium(medium)) {
                            target.setThumbnail(medium, false, thumbnail);
                        }
                    }
                });
            }
        });
    }

    @SuppressWarnings("deprecation")
    Bitmap makeThumbnail(Medium medium) {
        Bitmap full;
        if (medium.isVideo()) {
            full = ThumbnailUtils.createVideoThumbnail(medium.path, MediaStore.Images.Thumbnails.MINI_KIND);
        } else {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(medium.path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sample = 1;
            // Doubles the sample while the decoded image would still be at least size on both
            // edges: a 4000x3000 photo with size 200 stops at 8, decoding about 500x375. Bounds
            // that could not be read leave the sample at 1.
            while (bounds.outWidth / (sample * 2) >= this.size && bounds.outHeight / (sample * 2) >= this.size) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            full = BitmapFactory.decodeFile(medium.path, options);
        }
        // extractThumbnail crops the centre to size by size and recycles full.
        return full == null ? null : ThumbnailUtils.extractThumbnail(full, this.size, this.size, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
