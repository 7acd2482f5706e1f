package com.dalnera.model.mediatype;

/** Shell. */
public enum MediaVariant {
    DEFAULT;
}
