package com.dalnera.model.mediatype;

/** Shell. */
public enum MediaType2 {
    ;
}
