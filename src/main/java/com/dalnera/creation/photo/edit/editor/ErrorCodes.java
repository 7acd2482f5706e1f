package com.dalnera.creation.photo.edit.editor;

/**
 * The error codes a photo editor reports to PhotoEditListener.onRenderError.
 */
public final class ErrorCodes {
    public static final int RENDER_ERROR = 1;
    public static final int SHADER_ERROR = 2;

    private ErrorCodes() {
    }
}
