package com.dalnera.creation.photo.edit.output;

/**
 * The renders made of a captured photo: the copy saved to the gallery and the file uploaded.
 */
public enum PhotoSource {
    GALLERY,
    UPLOAD
}
