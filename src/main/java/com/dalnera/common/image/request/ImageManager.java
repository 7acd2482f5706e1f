package com.dalnera.common.image.request;

import com.dalnera.common.image.loader.ImageRequest;

/**
 * Starts image loads: makes the request for a URL, which the caller sets up and then starts.
 */
public final class ImageManager {
    public static final ImageManager instance = new ImageManager();

    private ImageManager() {
    }

    /** A new request for the image at url; nothing loads until it is started. */
    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
