package com.facebook.media.gles.core;

/**
 * Stand-in for the maker's EGL core (com.facebook.media.gles.core.EglCore, which the live renderer
 * also names com.facebook.w.a.a.d), outside code that no registry serves. The device's EGL is not
 * driven here (no renderer is rebuilt): it records which of its window surfaces is current.
 */
public final class EglCore {
    WindowSurface current;
}
