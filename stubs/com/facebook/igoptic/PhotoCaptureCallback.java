package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.PhotoCaptureCallback. */
public class PhotoCaptureCallback {
}
