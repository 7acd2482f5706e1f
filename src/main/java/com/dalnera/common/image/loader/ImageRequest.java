package com.dalnera.common.image.loader;

import com.dalnera.common.imaging.cache.ImageCache;

import java.lang.ref.WeakReference;

/**
 * One load of an image by the image cache: set up through its fields, then submitted. The
 * listener, held weakly, hears the outcome on the main thread. A copy of a request (new
 * ImageRequest(other)) loads the same image with the same settings.
 */
public class ImageRequest {
    /** Where the image comes from: an http(s) or file URL, or a data: URL with base64 bytes. */
    public final String url;
    /** The key the image is cached under; the url when null. */
    public String cacheKey;
    /** A smaller version of the image, which a prefetch brings into the disk cache as well. */
    public String thumbnailUrl;
    /** Only brings the image into the disk cache; the listener then gets no bitmap. */
    public boolean prefetch;
    /** Takes the image from the caches only, never from the network. */
    public boolean cacheOnly;
    /** Names of the screen and of the cause of the load, for the reports of failed loads. */
    public String moduleName;
    public String source;
    public String tag;
    public WeakReference<ImageLoadListener> listener;

    public ImageRequest(String url) {
        this.url = url;
    }

    public ImageRequest(ImageRequest other) {
        this.url = other.url;
        this.cacheKey = other.cacheKey;
        this.thumbnailUrl = other.thumbnailUrl;
        this.prefetch = other.prefetch;
        this.cacheOnly = other.cacheOnly;
        this.moduleName = other.moduleName;
        this.source = other.source;
        this.tag = other.tag;
        this.listener = other.listener;
    }

    /** The key of the image in the caches. */
    public final String getKey() {
        return this.cacheKey != null ? this.cacheKey : this.url;
    }

    /** Hands the request to the image cache, which loads it on its own threads. */
    public void submit() {
        ImageCache.getInstance().submit(this);
    }

    public void start() {
        submit();
    }

    /**
     * Drops the pending loads of this request's image: submitted requests for the same key that
     * have not started are not run, and their listeners hear nothing.
     */
    public void cancel() {
        ImageCache.getInstance().cancel(getKey());
    }

    @Override
    public String toString() {
        return "ImageRequest(" + getKey() + (this.moduleName != null ? ", " + this.moduleName : "") + ")";
    }
}
