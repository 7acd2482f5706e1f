package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.CameraListener. */
public class CameraListener {
}
