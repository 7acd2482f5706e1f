package com.facebook.igoptic;

/**
 * Stand-in for the older camera library's camera state error (com.facebook.igoptic.CameraStateException),
 * the maker's own camera code that no registry serves: the camera cannot do what was asked in its
 * state.
 */
public class CameraStateException extends RuntimeException {
    public CameraStateException(CameraManager manager, String message) {
        super(message);
    }
}
