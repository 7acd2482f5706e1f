package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.CameraPreviewView. */
public class CameraPreviewView {
}
