package com.dalnera.creation.capture.quickcapture;

/**
 * How the capture screen crops what it shows. type 2 is the swipe-down text mode, which the
 * config builder will not combine with swipe to dismiss.
 */
public enum CropMode {
    DEFAULT(0);

    public final int type;

    CropMode(int type) {
        this.type = type;
    }
}
