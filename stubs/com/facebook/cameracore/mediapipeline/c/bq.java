package com.facebook.cameracore.mediapipeline.c;

/**
 * Stand-in for the media pipeline's video capture settings (com.facebook.cameracore.mediapipeline.c.bq),
 * outside code that no registry serves. No recorder runs here, so the settings are only handed on.
 */
public class bq {
}
