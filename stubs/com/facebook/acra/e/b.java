package com.facebook.acra.e;

/**
 * Stand-in for the crash reporter's sender settings (com.facebook.acra.e.b), outside code that no
 * registry serves; no crash report is sent in this build. It carries the configuration it was made
 * from and the app's global state (a) that a report would describe.
 */
public final class b {
    public final com.facebook.acra.d.b config;
    public Object a;

    public b(com.facebook.acra.d.b config) {
        this.config = config;
    }
}
