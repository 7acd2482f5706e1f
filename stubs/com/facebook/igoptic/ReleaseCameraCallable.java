package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.ReleaseCameraCallable. */
public class ReleaseCameraCallable {
}
