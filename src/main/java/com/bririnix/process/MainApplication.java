package com.bririnix.process;

import android.app.Application;

import com.dalnera.common.appstate.activity.ActivityTracker;
import com.dalnera.common.lifecycle.activity.ActivityLifecycleDispatcher;

/**
 * The app's Application, named in the manifest. It registers the app's two activity lifecycle
 * followers (ActivityTracker and ActivityLifecycleDispatcher, which say the Application registers
 * them). The main-process delegate (instagram.InstagramApplicationForMainProcess) is created here
 * once its part joins the build.
 */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
        registerActivityLifecycleCallbacks(ActivityLifecycleDispatcher.instance);
    }
}
