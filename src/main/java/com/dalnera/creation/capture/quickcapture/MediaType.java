/*
 * Lists media kinds, each with a string identifier, and maps an identifier back to its kind.
 * UNKNOWN is returned when no identifier matches.
 */
package com.dalnera.creation.capture.quickcapture;

public enum MediaType {
    PHOTO("IGMediaTypePhoto"),
    VIDEO("IGMediaTypeVideo"),
    UNKNOWN("unknown");

    public final String identifier;

    MediaType(String identifier) {
        this.identifier = identifier;
    }

    public static MediaType fromIdentifier(String identifier) {
        for (MediaType type : values()) {
            if (type.identifier.equals(identifier)) {
                return type;
            }
        }
        // A null identifier also ends here, since String.equals(null) is false.
        return UNKNOWN;
    }
}
