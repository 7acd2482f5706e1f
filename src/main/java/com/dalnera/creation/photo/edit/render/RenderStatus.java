package com.dalnera.creation.photo.edit.render;

/**
 * How a render ended.
 */
public enum RenderStatus {
    SUCCESS,
    FAILED,
    CANCELLED,
    CODEC_INIT_FAILED
}
