package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.CameraStateException. */
public class CameraStateException {
}
