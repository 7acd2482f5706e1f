package com.dalnera.model.mediatype;

/** Shell. */
public enum MediaAudience {
    FAVORITES;
}
