package com.facebook.video.heroplayer.c;

import android.util.Log;

/**
 * Stand-in for the serving loop of the video player's local socket proxy
 * (com.facebook.video.heroplayer.c.b), outside code that no registry serves. Video streaming is not
 * part of this build: the proxy does not start, and it says so; c stays false.
 */
public final class b implements Runnable {
    private final e proxy;

    public b(e proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        proxy.c = false;
        Log.w("LocalSocketVideoProxy", "Video proxy not available: " + proxy.d);
    }
}
