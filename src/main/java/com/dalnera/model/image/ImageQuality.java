package com.dalnera.model.image;

/** Shell. */
public enum ImageQuality {
    DEFAULT;
}
