package com.dalnera.util.creation.modes;

/** Shell. */
public enum CreationMode {
    PROFILE_PHOTO, NORMAL, LIVE, TEXT, BOOMERANG, HANDS_FREE, REWIND;
}
