package com.dalnera.creation.photo.edit.output;

/**
 * Where a rendered photo goes: the upload file, and optionally a copy in the gallery.
 */
public enum OutputTarget {
    UPLOAD,
    GALLERY
}
