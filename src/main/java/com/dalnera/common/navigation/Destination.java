package com.dalnera.common.navigation;

/** Shell. */
public enum Destination {
    RECIPIENT_PICKER;
}
