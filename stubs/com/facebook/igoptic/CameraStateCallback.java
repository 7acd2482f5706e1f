package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.CameraStateCallback. */
public class CameraStateCallback {
}
