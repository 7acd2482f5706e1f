package com.dalnera.model.mediatype;

/**
 * A sub-kind of a post that the feed names under its header; DEFAULT has no label.
 */
public enum MediaSubtype {
    DEFAULT(null),
    FAVORITES("Close Friends");

    public final String label;

    MediaSubtype(String label) {
        this.label = label;
    }
}
