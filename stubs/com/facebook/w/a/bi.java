package com.facebook.w.a;

import java.util.List;

/**
 * Stand-in for the RTMP streaming engine's streamer (com.facebook.w.a.bi), the maker's own
 * streaming code that no registry serves: mute (a), release (E), stop the live stream (d) or the
 * whole broadcast (b, sealing it or not), refresh (c) and read (D) its stats, the video outputs it
 * encodes from (G), and the DVR copy: whether one was recorded (F) and its file (f).
 */
public interface bi {
    void a(boolean muted);

    void E();

    void d(boolean seal);

    void b(boolean seal);

    void c(boolean includeStats);

    Object D();

    List<com.facebook.video.common.livestreaming.e> G();

    boolean F();

    java.io.File f();
}
