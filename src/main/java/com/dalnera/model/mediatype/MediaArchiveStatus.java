package com.dalnera.model.mediatype;

/**
 * Whether a post is shown on the profile or hidden in the owner's archive.
 */
public enum MediaArchiveStatus {
    DEFAULT,
    ARCHIVED
}
