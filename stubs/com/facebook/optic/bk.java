package com.facebook.optic;

/**
 * Stand-in for the camera library's camera error (com.facebook.optic.bk), the maker's own camera code
 * that no registry serves: the camera cannot do what was asked in its state.
 */
public class bk extends RuntimeException {
    public bk(bq camera, String message) {
        super(message);
    }
}
