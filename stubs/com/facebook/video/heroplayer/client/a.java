package com.facebook.video.heroplayer.client;

/**
 * Stand-in for the video player client's surface release callback
 * (com.facebook.video.heroplayer.client.a), outside code that no registry serves: once the player
 * has let go of the surface it wakes the caller waiting on the client's lock.
 */
public final class a implements Runnable {
    private final e client;

    public a(e client) {
        this.client = client;
    }

    @Override
    public void run() {
        synchronized (client.e_3) {
            client.e_3.notifyAll();
        }
    }
}
