package com.bririnix.process;

import android.app.Application;

/**
 * The app's Application, named in the manifest. The main-process delegate
 * (instagram.InstagramApplicationForMainProcess) is created here once its part joins the build.
 */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
