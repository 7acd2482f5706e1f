/*
 * Maps the wire strings hashtag, location and user to constants; UNKNOWN holds the empty string
 * and catches everything else.
 */
package com.bririnix.discovery.related.model;

public enum RelatedItemType {
    HASHTAG("hashtag"),
    LOCATION("location"),
    USER("user"),
    UNKNOWN("");

    public final String value;

    private RelatedItemType(String value) {
        this.value = value;
    }

    public static RelatedItemType fromValue(String value) {
        RelatedItemType type;
        // Matching is exact and case-sensitive. A null value throws NullPointerException from the
        // switch.
        switch (value) {
            case "hashtag":
                type = HASHTAG;
                break;
            case "location":
                type = LOCATION;
                break;
            case "user":
                type = USER;
                break;
            default:
                type = UNKNOWN;
                break;
        }

        return type;
    }
}
