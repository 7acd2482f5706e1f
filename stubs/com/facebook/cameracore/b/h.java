package com.facebook.cameracore.b;

import java.util.Map;

/**
 * Stand-in for the frame statistics of one frame processor (com.facebook.cameracore.b.h), outside
 * code that no registry serves: a says it has news to report, b is the time spent (ns), c the frames
 * it processed, d extra values to report.
 */
public final class h {
    public boolean a;
    public long b;
    public long c;
    public Map<String, String> d;
}
