package com.facebook.cameracore.a.a;

/**
 * Stand-in for the camera core's recording failure (com.facebook.cameracore.a.a.a), outside code
 * that no registry serves.
 */
public class a extends Exception {
    public a(String message) {
        super(message);
    }
}
