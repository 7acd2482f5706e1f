package com.facebook.igoptic.threading;

/** SHELL stand-in for com.facebook.igoptic.threading.CameraExecutor. */
public class CameraExecutor {
}
