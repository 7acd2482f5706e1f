package com.dalnera.model.profile;

/**
 * The bio of the user with this username changed to value.
 */
public class BiographyChangedEvent extends AddressEvent {
    public final String username;
    public final String value;

    public BiographyChangedEvent(String username, String value) {
        this.username = username;
        this.value = value;
    }
}
