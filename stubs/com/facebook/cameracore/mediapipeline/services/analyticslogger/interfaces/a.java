package com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces;

/** SHELL stand-in for com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces.a. */
public interface a {
}
