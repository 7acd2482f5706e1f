/*
 * Process-wide loader that deduplicates bitmap requests by file path and decodes them on a single
 * background thread. load either joins an existing BitmapLoadTask for the same path, or creates
 * one, records it in pendingRequests and submits it; the task removes its own entry when done. The
 * static helpers do the decode work: decodeRegion passes in-memory JPEG data to
 * ImageManager.saveImage for its orientation and decodes a clamped capture crop,
 * decodeRegionFromFile decodes a region of a file, and calculateSampleSize picks the power-of-two
 * downsampling factor.
 */
package com.bririnix.direct.messaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.Pair;

import com.bririnix.camera.capture.PreviewCropper;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.util.gallery.ImageManager;
import com.dalnera.util.gallery.MediaNaming;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BitmapLoader {
    /** Guarded by this loader: load runs on the main thread, a task removes its entry on the executor. */
    public final HashMap<String, BitmapLoadTask> pendingRequests;
    /**
     * Bound to the main looper; tasks pass it along with their results.
     */
    public final Handler mainHandler;
    /**
     * A single thread, so tasks run one at a time in submission order.
     */
    private final Executor executor;

    private static BitmapLoader instance;
    public static final Class<?> logClass = BitmapLoader.class;

    static {
        instance = null;
    }

    private BitmapLoader() {
        this.executor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.pendingRequests = new HashMap<>();
    }

    /**
     * Shares this loader's monitor with the tasks' removals, so joining a pending task and
     * removing it can't interleave.
     */
    public final synchronized void load(ImageLoadRequest request, BitmapLoadListener listener) {
        BitmapLoadTask task;

        BackgroundExecutor.checkThread();
        // A pending load for the same path absorbs this listener. This request's limits, crop and
        // data are then ignored, and the listener receives the first request's result.
        if (this.pendingRequests.containsKey(request.filePath)) {
            this.pendingRequests.get(request.filePath).addListener(listener);
            return;
        }
        task = new BitmapLoadTask(this, request);
        task.addListener(listener);
        this.pendingRequests.put(request.filePath, task);
        this.executor.execute(com.facebook.tools.dextr.runtime.a.d.a(task, -1499299912));
    }

    /**
     * Returns the decoded crop, paired with the orientation that saveImage wrote into
     * outOrientation. The crop is null when it misses the image or the decoder can't be created.
     */
    public static Pair<Bitmap, Integer> decodeRegion(ImageLoadRequest request) {
        byte[] jpegData = request.jpegData;
        PreviewCropper cameraCaptureInfo = request.cameraCaptureInfo;
        // A one-element array that the save call fills with the orientation.
        int[] outOrientation = new int[1];
        ImageManager.saveImage(MediaNaming.getTempDirectory(), "direct_temp_photo.jpg", null, jpegData,
                outOrientation);
        int maxWidth = request.maxWidth;
        int maxHeight = request.maxHeight;
        // Rotated captures swap the request's size limits.
        if (outOrientation[0] == 90 || outOrientation[0] == 270) {
            // Written to the request itself, so the sample-size loop below and the listeners see
            // the swapped limits.
            request.maxHeight = maxWidth;
            request.maxWidth = maxHeight;
        }
        // The crop depends on the orientation obtained above.
        Rect rect = cameraCaptureInfo.getCropRect(outOrientation[0]);
        BitmapRegionDecoder decoder = null;
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        // Bounds only: reads the JPEG's size without decoding pixels.
        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, decodeOptions);
        int imageWidth = decodeOptions.outWidth;
        int imageHeight = decodeOptions.outHeight;

        Bitmap croppedBitmap = null;
        boolean seriousProblem = false;
        try {
            // Clamp the crop to the image, or skip decoding when it lies outside.
            if (rect.right > 0 && rect.bottom > 0 && rect.left < imageWidth
                && rect.top < imageHeight) {
                // Example: for a 1000x800 image, crop (-50, 10, 1100, 900) is clamped to (0, 10,
                // 1000, 800).
                rect.left = Math.max(0, rect.left);
                rect.top = Math.max(0, rect.top);
                rect.right = Math.min(imageWidth, rect.right);
                rect.bottom = Math.min(imageHeight, rect.bottom);
                // Set only when the crop overlaps the image, and only then is a region decoded.
                // Otherwise croppedBitmap stays null.
                seriousProblem = true;
            }
            if (seriousProblem) {
                int scaledWidth = rect.width();
                int scaledHeight = rect.height();
                int sampleSize = 1;
                // Doubles from 1 until the crop fits the request's possibly swapped limits. A
                // 3000x2000 crop with limits 1024x768 tries 1, 2 and 4, and stops at 4, giving
                // 750x500.
                while (scaledWidth / sampleSize > request.maxWidth || scaledHeight / sampleSize > request.maxHeight) {
                    sampleSize *= 2;
                }

                // Fresh options, because the earlier ones asked for bounds only.
                decodeOptions = new BitmapFactory.Options();
                decodeOptions.inSampleSize = sampleSize;
                decodeOptions.inJustDecodeBounds = false;
                decoder = BitmapRegionDecoder.newInstance(jpegData, 0, jpegData.length, true);
                croppedBitmap = decoder.decodeRegion(rect, decodeOptions);
            }
        } catch (IOException exception) {
            com.facebook.c.a.a.b(logClass, "Failed to get new instance of BitmapRegionDecoder", exception);
        } finally {
            // The decoder is recycled whether decoding succeeded or threw.
            if (decoder != null) {
                decoder.recycle();
            }
        }
        Integer.valueOf(request.jpegData.length / 1024);
        return new Pair<>(croppedBitmap, Integer.valueOf(outOrientation[0]));
    }

    /**
     * Downsamples by the full image size passed in rather than by rect's size. Returns null when
     * the decoder can't be created.
     */
    public static Bitmap decodeRegionFromFile(String filePath, Rect rect, int imageWidth,
            int imageHeight, int maxWidth, int maxHeight) {
        BitmapRegionDecoder decoder = null;
        BitmapFactory.Options decodeOptions;

        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = calculateSampleSize(imageWidth, imageHeight, maxWidth, maxHeight);
        decodeOptions.inJustDecodeBounds = false;

        Bitmap foundBitmap;

        try {
            decoder = BitmapRegionDecoder.newInstance(filePath, false);
            foundBitmap = decoder.decodeRegion(rect, decodeOptions);
            return foundBitmap;
        } catch (IOException ioex) {
            com.facebook.c.a.a.b(logClass,
                    "Failed to get new instance of BitmapRegionDecoder", ioex);
            return null;
        } finally {
            if (decoder != null) {
                decoder.recycle();
            }
        }
    }

    // Smallest power-of-two sample size that fits the image within the limits.
    public static int calculateSampleSize(int imageWidth, int imageHeight, int maxWidth, int maxHeight) {
        // For 4000x3000 and limits 1024x1024, 4000 exceeds the limit at 1 and 2000 still exceeds
        // it at 2, while 1000 and 750 fit at 4, so 4 is returned.
        int result = 1;
        while (imageWidth / result > maxWidth || imageHeight / result > maxHeight) {
            result *= 2;
        }
        return result;
    }

    /**
     * Created on the first call. Every later call returns the same loader, sharing one executor
     * and one pending map.
     */
    public static BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }
}
