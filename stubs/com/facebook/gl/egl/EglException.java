package com.facebook.gl.egl;

/**
 * Stand-in for the GL library's EGL failure (com.facebook.gl.egl.EglException), outside code that
 * no registry serves: it carries the EGL error code (12291 is EGL_BAD_ALLOC).
 */
public class EglException extends Exception {
    public final int errorCode;

    public EglException(String message, int errorCode) {
        super(message + ": EGL error 0x" + Integer.toHexString(errorCode));
        this.errorCode = errorCode;
    }
}
