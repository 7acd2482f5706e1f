package com.facebook.video.heroplayer.b;

/**
 * Stand-in for the builder of the video player's cache configuration
 * (com.facebook.video.heroplayer.b.a), outside code that no registry serves; the video player
 * service itself is not part of this build. a() makes the configuration b from its fields.
 */
public final class a {
    /** The cache folder. */
    public String a;
    /** The cache size in bytes. */
    public long b;
    public boolean c;
    public boolean d;
    public long e;
    public long f;

    public b a() {
        return new b(this);
    }
}
