package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.CancelCaptureTask. */
public class CancelCaptureTask {
}
