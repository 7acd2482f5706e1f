package com.facebook.cameracore.mediapipeline.services.captureevent.implementation;

/** SHELL stand-in for com.facebook.cameracore.mediapipeline.services.captureevent.implementation.CaptureEventServiceImpl. */
public class CaptureEventServiceImpl {
}
