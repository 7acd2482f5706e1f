package com.dalnera.model.mediatype;

/** Shell. */
public enum ReelMediaType {
    FAVORITES;
}
