package com.dalnera.model.mediatype;

/** Shell. */
public enum AdAction {
    AD_DESTINATION_CANVAS;
}
