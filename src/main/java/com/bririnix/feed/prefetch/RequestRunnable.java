package com.bririnix.feed.prefetch;

import com.dalnera.common.image.loader.ImageRequest;

/**
 * A queued prefetch (PrioritizedTask's work): hands its image request to the image cache.
 */
final class RequestRunnable implements Runnable {
    private final ImageRequest request;

    RequestRunnable(ImageRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        this.request.submit();
    }
}
