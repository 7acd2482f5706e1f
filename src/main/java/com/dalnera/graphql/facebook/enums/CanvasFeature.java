package com.dalnera.graphql.facebook.enums;

/**
 * A feature a canvas (an ad's full-screen page) declares in its content's "features" list.
 */
public enum CanvasFeature {
    ENABLE_SWIPE_TO_OPEN;

    /** The feature of the given name; null for a name this app does not know. */
    public static CanvasFeature fromValue(String value) {
        for (CanvasFeature feature : values()) {
            if (feature.name().equals(value)) {
                return feature;
            }
        }
        return null;
    }
}
