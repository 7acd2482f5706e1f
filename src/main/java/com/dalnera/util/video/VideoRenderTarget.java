package com.dalnera.util.video;

/**
 * What a video render is for: an upload, whose output stays in the app's files, or the gallery,
 * whose output is saved where the user's videos are.
 */
public enum VideoRenderTarget {
    UPLOAD,
    GALLERY
}
