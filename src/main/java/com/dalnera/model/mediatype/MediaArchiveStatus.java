package com.dalnera.model.mediatype;

/** Shell. */
public enum MediaArchiveStatus {
    DEFAULT, ARCHIVED;
}
