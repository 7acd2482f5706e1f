package com.facebook.cameracore.mediapipeline.c;

/** SHELL stand-in for com.facebook.cameracore.mediapipeline.c.r. */
public class r {
}
