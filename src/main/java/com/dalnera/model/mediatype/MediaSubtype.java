package com.dalnera.model.mediatype;

/** Shell. */
public enum MediaSubtype {
    DEFAULT;
}
