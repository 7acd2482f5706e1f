package com.dalnera.creation.base.processing;

/**
 * What the creation screens' progress indicator is showing: media loading, the result being
 * processed, or a failure of the renderer or of its shaders.
 */
public enum ProcessingState {
    LOADING,
    PROCESSING,
    RENDER_ERROR,
    SHADER_ERROR
}
