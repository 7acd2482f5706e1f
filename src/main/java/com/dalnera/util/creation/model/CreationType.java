package com.dalnera.util.creation.model;

/** Shell. */
public enum CreationType {
    ;
}
