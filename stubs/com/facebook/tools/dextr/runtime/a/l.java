package com.facebook.tools.dextr.runtime.a;

import android.os.Trace;

/**
 * Stand-in for Dextr's systrace sections (com.facebook.tools.dextr.runtime.a.l), outside code that
 * no registry serves. A section opened with a name is closed by the call without one; both go to
 * android.os.Trace.
 */
public final class l {
    private l() {
    }

    /** Opens the named trace section. */
    public static void a(long traceTag, String sectionName, int callSiteId) {
        Trace.beginSection(sectionName);
    }

    /** Closes the innermost open trace section. */
    public static void a(long traceTag, int callSiteId) {
        Trace.endSection();
    }
}
