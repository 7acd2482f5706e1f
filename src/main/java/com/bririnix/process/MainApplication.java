package com.bririnix.process;

import android.app.Application;
import android.content.res.Configuration;
import android.os.SystemClock;

import com.bririnix.process.instagram.InstagramApplicationForMainProcess;
import com.dalnera.common.app.ApplicationDelegate;
import com.dalnera.common.appstate.activity.ActivityTracker;
import com.dalnera.common.lifecycle.activity.ActivityLifecycleDispatcher;
import com.gb.atnfas.GB;

/**
 * The app's Application, named in the manifest. It registers the activity trackers, creates the
 * main-process delegate, runs its onCreate with the process name and start times, and hands it
 * every configuration change.
 */
public class MainApplication extends Application {
    private ApplicationDelegate delegate;

    @Override
    public void onCreate() {
        super.onCreate();
        // The add-on's settings read their preferences through this context; it also starts its crash log.
        GB.setAcra(this);
        registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
        registerActivityLifecycleCallbacks(ActivityLifecycleDispatcher.instance);
        this.delegate = new InstagramApplicationForMainProcess(this);
        this.delegate.onCreate(getApplicationInfo().processName, System.currentTimeMillis(), SystemClock.uptimeMillis());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.delegate != null) {
            this.delegate.onConfigurationChangedCallback(newConfig);
        }
    }
}
