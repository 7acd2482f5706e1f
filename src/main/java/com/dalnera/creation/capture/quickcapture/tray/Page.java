package com.dalnera.creation.capture.quickcapture.tray;

/**
 * One page of the capture tray: the medium it shows.
 */
public class Page {
    public final com.dalnera.common.gallery.Medium medium;

    public Page(com.dalnera.common.gallery.Medium medium) {
        this.medium = medium;
    }
}
