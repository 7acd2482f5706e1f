package com.dalnera.model.variant;

/** Shell. */
public enum CreationVariant {
    DEFAULT;
}
