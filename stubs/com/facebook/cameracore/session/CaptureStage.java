package com.facebook.cameracore.session;

/** SHELL stand-in for com.facebook.cameracore.session.CaptureStage. */
public class CaptureStage {
}
