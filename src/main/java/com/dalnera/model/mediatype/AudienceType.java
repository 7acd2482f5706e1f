package com.dalnera.model.mediatype;

/** Shell. */
public enum AudienceType {
    DEFAULT, FAVORITES;
}
