package com.dalnera.model.mediatype;

/**
 * Who can see a post: everyone allowed by the account's privacy, or only its owner once archived.
 */
public enum MediaVisibility {
    DEFAULT,
    ARCHIVED
}
