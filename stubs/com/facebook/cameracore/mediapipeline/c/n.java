package com.facebook.cameracore.mediapipeline.c;

/**
 * Stand-in for a listener of captured audio (com.facebook.cameracore.mediapipeline.c.n), outside
 * code that no registry serves: a(buffer, length) hands the first length bytes of a buffer.
 */
public interface n {
    void a(byte[] buffer, int length);
}
