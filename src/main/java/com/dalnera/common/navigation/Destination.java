package com.dalnera.common.navigation;

/**
 * Where the camera goes once media is captured: the recipient picker that sends it.
 */
public enum Destination {
    RECIPIENT_PICKER
}
