package com.dalnera.model.profile;

/**
 * The phone number of the user with this username changed to value.
 */
public class PhoneChangedEvent extends PhoneEvent {
    public final String username;
    public final String value;

    public PhoneChangedEvent(String username, String value) {
        this.username = username;
        this.value = value;
    }
}
