package com.dalnera.common.image.cache;

import android.graphics.Bitmap;

import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.imaging.cache.ImageCache;

/**
 * How the app loads images by URL through the image cache: requests to set up and submit, loads
 * that wait for the bitmap on the calling thread (never the main one), and prefetches that only
 * bring an image into the disk cache.
 */
public final class BitmapLoader {
    public static final BitmapLoader instance = new BitmapLoader();
    public static final BitmapLoader INSTANCE = instance;

    private BitmapLoader() {
    }

    /** A request for the image at url, to be set up and submitted. */
    public ImageRequest newRequest(String url) {
        return new ImageRequest(url);
    }

    public ImageRequest createRequest(String url) {
        return newRequest(url);
    }

    public ImageRequest request(String url) {
        return newRequest(url);
    }

    public ImageRequest requestBuilder(String url) {
        return newRequest(url);
    }

    public ImageRequest load(String url) {
        return newRequest(url);
    }

    /**
     * The bitmap at url, loaded on the calling thread; null when it cannot be had. A low-priority
     * load does not wait for a network slot; keepInMemory also keeps it in the memory cache.
     */
    public static Bitmap loadBitmap(String url, boolean lowPriority, boolean keepInMemory) {
        return ImageCache.getInstance().loadBitmap(url, lowPriority, keepInMemory);
    }

    public static Bitmap loadSync(String url, boolean lowPriority, boolean keepInMemory) {
        return loadBitmap(url, lowPriority, keepInMemory);
    }

    public static Bitmap load(String url, boolean lowPriority, boolean keepInMemory) {
        return loadBitmap(url, lowPriority, keepInMemory);
    }

    /** Brings the image at url into the disk cache on the cache's threads. */
    public static void prefetch(String url, String moduleName) {
        ImageRequest request = new ImageRequest(url);
        request.prefetch = true;
        request.moduleName = moduleName;
        request.submit();
    }

    /**
     * Brings the image into the disk cache on the cache's threads, after the pending requests;
     * only a load that is neither low-priority nor kept out of memory decodes it into the memory
     * cache, ahead of the prefetches.
     */
    public static void prefetch(String url, boolean lowPriority, boolean keepInMemory) {
        ImageRequest request = new ImageRequest(url);
        request.prefetch = lowPriority || !keepInMemory;
        request.submit();
    }
}
