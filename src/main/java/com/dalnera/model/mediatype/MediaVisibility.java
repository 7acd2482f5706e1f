package com.dalnera.model.mediatype;

/** Shell. */
public enum MediaVisibility {
    ARCHIVED;
}
