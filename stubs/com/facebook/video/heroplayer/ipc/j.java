package com.facebook.video.heroplayer.ipc;

/**
 * Stand-in for the video player service's prefetch-cancelled notification
 * (com.facebook.video.heroplayer.ipc.j), outside code that no registry serves; the video player
 * service itself is not part of this build. The video id (a) and whether the prefetch had already
 * got data (b).
 */
public class j extends m {
    public final String a;
    public final boolean b;

    public j(String videoId, boolean prefetched) {
        this.a = videoId;
        this.b = prefetched;
    }
}
