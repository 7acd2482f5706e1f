package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.CaptureMetadata. */
public class CaptureMetadata {
}
