package com.dalnera.model.profile;

/**
 * The email of the user with this username changed to value.
 */
public class EmailChangedEvent extends ContactEvent {
    public final String username;
    public final String value;

    public EmailChangedEvent(String username, String value) {
        this.username = username;
        this.value = value;
    }
}
