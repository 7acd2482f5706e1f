package com.dalnera.model.mediatype;

/**
 * The action that opening an ad's destination takes; the canvas one opens a full-screen canvas.
 */
public enum AdAction {
    AD_DESTINATION_WEB,
    AD_DESTINATION_CANVAS
}
