package com.bririnix.process.lifecycle;

import android.os.SystemClock;

import com.dalnera.common.appstate.background.AppStateListener;

/**
 * The process's own record of whether the app is in the foreground and since when; one per
 * process (AppInitializer creates and registers it).
 */
final class ProcessStateObserver implements AppStateListener {
    static ProcessStateObserver instance;

    volatile boolean foreground;
    volatile long changedAtMs = SystemClock.elapsedRealtime();

    @Override
    public void onAppBackgrounded() {
        this.foreground = false;
        this.changedAtMs = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAppForegrounded() {
        this.foreground = true;
        this.changedAtMs = SystemClock.elapsedRealtime();
    }
}
