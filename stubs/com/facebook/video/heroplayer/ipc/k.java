package com.facebook.video.heroplayer.ipc;

/**
 * Stand-in for the video player service's prefetch-complete notification
 * (com.facebook.video.heroplayer.ipc.k), outside code that no registry serves; the video player service itself is not part of this build. The video id (a) and whether
 * the prefetch got data (b).
 */
public class k extends m {
    public final String a;
    public final boolean b;

    public k(String videoId, boolean success) {
        this.a = videoId;
        this.b = success;
    }
}
