package com.facebook.cameracore.b;

/**
 * Stand-in for the camera core's frame-rate counter (com.facebook.cameracore.b.j), outside code that
 * no registry serves. a(ns) marks a frame's start, b(ns) its end; a gap between starts of about n
 * frame times (at 30 fps) counts as n - 1 dropped frames. a() sums it up, b() starts over.
 */
public final class j {
    private static final double FRAME_NS = 1.0E9 / 30.0;
    private long firstStartNs = -1;
    private long lastStartNs = -1;
    private final i summary = new i();

    public void a(long startNs) {
        if (firstStartNs < 0) {
            firstStartNs = startNs;
        } else {
            long dropped = Math.round((startNs - lastStartNs) / FRAME_NS) - 1;
            if (dropped >= 8) {
                summary.f++;
            } else if (dropped >= 4) {
                summary.e++;
            } else if (dropped >= 2) {
                summary.d++;
            } else if (dropped >= 1) {
                summary.c++;
            }
        }
        lastStartNs = startNs;
        summary.b++;
    }

    public void b(long endNs) {
        if (lastStartNs >= 0 && endNs >= lastStartNs) {
            summary.g += (endNs - lastStartNs) / 1000000L;
        }
    }

    public i a() {
        i result = new i();
        result.a = firstStartNs < 0 ? 0f : (lastStartNs - firstStartNs) / 1.0E9f;
        result.b = summary.b;
        result.c = summary.c;
        result.d = summary.d;
        result.e = summary.e;
        result.f = summary.f;
        result.g = summary.g;
        return result;
    }

    public void b() {
        firstStartNs = -1;
        lastStartNs = -1;
        summary.a = 0f;
        summary.b = 0;
        summary.c = 0;
        summary.d = 0;
        summary.e = 0;
        summary.f = 0;
        summary.g = 0;
    }
}
