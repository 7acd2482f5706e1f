package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.TakePhotoCallable. */
public class TakePhotoCallable {
}
