package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.CameraFacingRequest. */
public class CameraFacingRequest {
}
