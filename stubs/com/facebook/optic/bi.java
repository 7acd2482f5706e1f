package com.facebook.optic;

/**
 * Stand-in for the camera library's camera error (com.facebook.optic.bi), the maker's own camera code
 * that no registry serves: the camera is busy with another capture.
 */
public class bi extends RuntimeException {
    public bi(bq camera, String message) {
        super(message);
    }
}
