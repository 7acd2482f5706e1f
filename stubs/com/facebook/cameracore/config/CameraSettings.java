package com.facebook.cameracore.config;

/** SHELL stand-in for com.facebook.cameracore.config.CameraSettings. */
public class CameraSettings {
}
