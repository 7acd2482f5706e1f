package com.dalnera.model.mediatype;

/** Shell. */
public enum Audience {
    FAVORITES;
}
