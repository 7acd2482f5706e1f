package com.dalnera.model.profile;

import com.dalnera.user.account.Biography;

/**
 * The bio of the user with this username changed to value (entities: the same bio with the people
 * and hashtags it links).
 */
public class BiographyChangedEvent extends AddressEvent {
    public final String username;
    public final String value;
    public final Biography entities;

    public BiographyChangedEvent(String username, String value, Biography entities) {
        this.username = username;
        this.value = value;
        this.entities = entities;
    }
}
