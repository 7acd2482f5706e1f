package com.facebook.video.heroplayer.ipc;

/**
 * Stand-in for the format of the video being played (com.facebook.video.heroplayer.ipc.ParcelableFormat),
 * outside code that no registry serves; the video player service itself is not part of this build. Its id (a), codecs (b), bitrate (c), width (e), height (f) and frame rate (g).
 */
public final class ParcelableFormat {
    public final String a;
    public final String b;
    public final int c;
    public final int e;
    public final int f;
    public final float g;

    public ParcelableFormat(String id, String codecs, int bitrate, int width, int height, float frameRate) {
        this.a = id;
        this.b = codecs;
        this.c = bitrate;
        this.e = width;
        this.f = height;
        this.g = frameRate;
    }
}
