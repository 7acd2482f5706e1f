/*
 * Decodes frames and a waveform for one pending media item. The constructor opens a
 * MediaMetadataRetriever on the item's file. loadRange queues one task per frame on a single
 * worker thread, and cancelPending drops whatever is still queued. Decoded bitmaps go to an LRU
 * cache sized from the heap limit. release must be the last call.
 */
package com.dalnera.creation.video.frames;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.dalnera.common.async.BaseAsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FrameExtractor {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public double[] amplitudes;
    /**
     * A tenth of the heap limit, so 268435456 gives 26843545; it is declared above frameCache so
     * it is already set when that initializer runs.
     */
    private final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 10);
    public final LruCache<Long, Bitmap> frameCache = new FrameBitmapCache(this, cacheSize);
    public PendingMediaItem media;
    public MediaMetadataRetriever retriever;
    public int width;
    public int height;
    public double[] envelope;
    /**
     * One worker and an unbounded queue: tasks run one at a time in submit order and are not
     * rejected before shutdown.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    public WaveformCallback renderer;

    public FrameExtractor(PendingMediaItem media, int width, int height) {
        this.media = media;
        this.width = width;
        this.height = height;

        this.retriever = new MediaMetadataRetriever();
        this.retriever.setDataSource(this.media.filePath);
    }

    public final void cancelPending() {
        this.executor.getQueue().clear();
        // The handler is static, so this removes callbacks and messages posted by every extractor,
        // not just this one.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Frees the retriever on the worker, after a frame it may still be decoding, and lets the worker
     * thread end. The extractor takes no frames after this.
     */
    public final void release() {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    retriever.release();
                } catch (IOException e) {
                    // Nothing is left to free.
                }
            }
        });
        // Frames still queued run before the release task, which was queued after them; call
        // cancelPending first to skip them.
        this.executor.shutdown();
    }

    private void submitFrame(final int frame, final CreateCollectionFragment range) {
        this.executor.execute(com.facebook.tools.dextr.runtime.a.d.a(new FrameLoadTask(this, frame, range), -38326630));
    }

    public final void loadRange(CreateCollectionFragment rangeToLoad) {
        // Ascending when first is below last, otherwise descending: first 5 and last 2 submits 5,
        // 4, 3, 2, and first equal to last submits one frame.
        if (rangeToLoad.first < rangeToLoad.last) {
            for (int frame = rangeToLoad.first; frame <= rangeToLoad.last; frame++) {
                this.submitFrame(frame, rangeToLoad);
            }
        } else {
            for (int frame2 = rangeToLoad.first; frame2 >= rangeToLoad.last; frame2--) {
                this.submitFrame(frame2, rangeToLoad);
            }
        }
    }

    public final void loadWaveform() {
        // Cached amplitudes go to the renderer at once on the caller's thread, so renderer must be
        // set before this call.
        if (this.amplitudes != null) {
            this.renderer.onWaveformLoaded(this.amplitudes);
        } else {
            BaseAsyncTask<Void, Void, Boolean> r = new WaveformLoadTask(new File(this.media.filePath), this, this.media.durationMs);
            Void[] voidArr = new Void[0];
            r.executeOnExecutor(BaseAsyncTask.DEFAULT_EXECUTOR, voidArr);
        }
    }
}
