package com.dalnera.util.creation.source;

/**
 * What started a swipe towards the camera.
 */
public enum CreationSource {
}
