package com.facebook.cameracore.mediapipeline.arengineservices.interfaces;

/** SHELL stand-in for com.facebook.cameracore.mediapipeline.arengineservices.interfaces.ServiceConfiguration. */
public class ServiceConfiguration {
}
