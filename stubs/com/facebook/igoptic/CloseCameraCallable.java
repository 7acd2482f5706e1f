package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.CloseCameraCallable. */
public class CloseCameraCallable {
}
