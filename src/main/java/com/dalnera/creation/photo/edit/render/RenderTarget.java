package com.dalnera.creation.photo.edit.render;

/**
 * Where a rendered photo goes: the upload of the post, or a copy saved to the gallery. The photo
 * pipeline writes each target to its own file (FilterRenderer.outputFile).
 */
public enum RenderTarget {
    UPLOAD,
    GALLERY
}
