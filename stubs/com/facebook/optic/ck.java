package com.facebook.optic;

/**
 * Stand-in for the camera library's focus state (com.facebook.optic.ck), the maker's own camera
 * code that no registry serves; EXCEPTION is a focus attempt that the camera failed with an error.
 */
public enum ck {
    FOCUSING,
    SUCCESS,
    FAILED,
    CANCELLED,
    EXCEPTION
}
