package com.dalnera.creation.capture.quickcapture;

public enum MediaType {
    PHOTO("IGMediaTypePhoto"),
    VIDEO("IGMediaTypeVideo"),
    UNKNOWN("unknown");

    public final String identifier;

    MediaType(String str) {
        this.identifier = str;
    }

    /**
     * A null or unmatched identifier yields UNKNOWN, never an exception.
     */
    public static MediaType fromIdentifier(String str) {
        for (MediaType type : values()) {
            if (type.identifier.equals(str)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
