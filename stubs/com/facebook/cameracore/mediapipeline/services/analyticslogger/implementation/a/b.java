package com.facebook.cameracore.mediapipeline.services.analyticslogger.implementation.a;

import android.util.Log;

import com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces.a;

/**
 * Stand-in for the camera pipeline's default analytics logger (…analyticslogger.implementation.a.b),
 * outside code that no registry serves: each message goes to android.util.Log.
 */
public final class b implements a {
    @Override
    public void a(String message) {
        Log.i("CameraCoreAnalytics", message);
    }
}
