package com.dalnera.model.mediatype;

/** Shell. */
public enum ShareAudience {
    FAVORITES;
}
