package com.facebook.acra.d;

import android.content.Context;

/**
 * Stand-in for the crash reporter's configuration (com.facebook.acra.d.b), outside code that no
 * registry serves; no crash report is sent in this build. It holds where reports would go and how
 * a crash is handled; subclasses turn on report fields (a) and set the limits of the file kept for
 * traces that could not be parsed (i, j).
 */
public class b {
    public final Context context;
    public final String reportUrl;
    public final boolean reportSilently;
    public final boolean terminateApp;

    public b(Context context, String reportUrl, boolean reportSilently, boolean terminateApp) {
        this.context = context;
        this.reportUrl = reportUrl;
        this.reportSilently = reportSilently;
        this.terminateApp = terminateApp;
    }

    /** Whether the report field is collected; none is, unless a subclass turns it on. */
    public boolean a(String field) {
        return false;
    }

    /** The settings handed to the report sender. */
    public com.facebook.acra.e.b e() {
        return new com.facebook.acra.e.b(this);
    }

    /** The bytes kept aside for the file of unparsed traces; none by default. */
    public long i() {
        return 0L;
    }

    /** The most unparsed traces kept; none by default. */
    public int j() {
        return 0;
    }
}
