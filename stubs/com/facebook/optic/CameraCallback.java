package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.CameraCallback. */
public class CameraCallback {
}
