package com.facebook.cameracore.mediapipeline.services.audio.interfaces;

/** SHELL stand-in for com.facebook.cameracore.mediapipeline.services.audio.interfaces.AudioService. */
public class AudioService {
}
