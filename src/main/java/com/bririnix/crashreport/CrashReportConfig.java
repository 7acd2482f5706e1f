/*
 * Holds a Context and a label with three public state flags, all false at construction; nothing
 * here changes them, so callers set them directly.
 */
package com.bririnix.crashreport;

import android.content.Context;

public final class CrashReportConfig {
    public Context context;
    public String label;
    public boolean initialized;
    public boolean started;
    public boolean active;

    public CrashReportConfig(Context context, String label) {
        this.context = context;
        this.label = label;
        this.initialized = false;
        this.started = false;
        this.active = false;
    }
}
