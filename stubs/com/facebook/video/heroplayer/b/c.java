package com.facebook.video.heroplayer.b;

/**
 * Stand-in for the builder of the video player's configuration (com.facebook.video.heroplayer.b.c),
 * outside code that no registry serves; the video player service itself is not part of this build.
 * Its fields are set by name (also through reflection from remote settings) and a() makes the
 * configuration d from them.
 */
public final class c {
    /** Report the position by the real-time clock. */
    public boolean a;
    public boolean b;
    /** Seek blocking. */
    public boolean c;
    /** Pause at once. */
    public boolean d;
    /** Play through the local socket proxy, whose id is f. */
    public boolean e;
    public String f;
    public boolean g;
    public boolean h;
    /** Use the video cache l. */
    public boolean i;
    public boolean j;
    public boolean k;
    /** The video cache's configuration. */
    public b l;
    public boolean m;
    /** Return the seek time, waiting at most o milliseconds. */
    public boolean n;
    public int o;
    public boolean p;
    /** How long a client waits for the player to let go of a surface, in milliseconds. */
    public long q = 1000L;

    public d a() {
        return new d(this);
    }
}
