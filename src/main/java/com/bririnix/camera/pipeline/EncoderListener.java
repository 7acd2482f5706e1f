package com.bririnix.camera.pipeline;

/**
 * Told how a {@link FrameEncoder} ends: the file is complete, or encoding failed.
 */
public interface EncoderListener {
    void onEncodingError(String message, Exception exception);

    void onEncodingComplete();
}
