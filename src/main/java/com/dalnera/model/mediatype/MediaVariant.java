package com.dalnera.model.mediatype;

/**
 * The variant of a story item; its api value is what the audience target sends to the server.
 */
public enum MediaVariant {
    DEFAULT("default"),
    FAVORITES("favorites");

    public final String apiValue;

    MediaVariant(String apiValue) {
        this.apiValue = apiValue;
    }
}
