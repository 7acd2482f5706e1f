package com.facebook.video.heroplayer.client;

/**
 * Stand-in for the video player client's surface release task
 * (com.facebook.video.heroplayer.client.HeroPlayer$2), outside code that no registry serves. It is
 * sent with the release command and, once the player has let go of the surface, runs the callback.
 */
public final class HeroPlayer$2 implements Runnable {
    private final e client;
    private final a callback;

    public HeroPlayer$2(e client, a callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        client.a("surface released");
        callback.run();
    }
}
