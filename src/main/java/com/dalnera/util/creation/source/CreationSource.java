package com.dalnera.util.creation.source;

/** Shell. */
public enum CreationSource {
    ;
}
