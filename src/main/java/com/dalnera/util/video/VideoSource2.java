package com.dalnera.util.video;

/** Shell. */
public enum VideoSource2 {
    UPLOAD, GALLERY;
}
