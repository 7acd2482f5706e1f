package com.facebook.cameracore.mediapipeline.dataproviders.facetracker.interfaces;

/** SHELL stand-in for com.facebook.cameracore.mediapipeline.dataproviders.facetracker.interfaces.FaceTrackerDataProviderConfig. */
public class FaceTrackerDataProviderConfig {
}
