package com.facebook.cameracore.mediapipeline.arengineservices.igeffectservicehost;

import android.content.Context;

import com.facebook.cameracore.mediapipeline.dataproviders.facetracker.interfaces.FaceTrackerDataProviderConfig;

/**
 * Stand-in for the AR engine's effect service host of the app
 * (com.facebook.cameracore.mediapipeline.arengineservices.igeffectservicehost.a), outside code that
 * no registry serves; the AR engine that would call its services is not rebuilt. It holds the face
 * tracker settings and the analytics logger the engine would write to.
 */
public final class a {
    public final FaceTrackerDataProviderConfig faceTracker;
    public final com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces.a logger;

    public a(Context context, FaceTrackerDataProviderConfig faceTracker,
             com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces.a logger) {
        this.faceTracker = faceTracker;
        this.logger = logger;
    }
}
