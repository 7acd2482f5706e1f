package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.CameraPreviewView. */
public class CameraPreviewView {
}
