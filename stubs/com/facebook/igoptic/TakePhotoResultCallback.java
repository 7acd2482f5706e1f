package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.TakePhotoResultCallback. */
public class TakePhotoResultCallback {
}
