package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.CameraManager. */
public class CameraManager {
}
