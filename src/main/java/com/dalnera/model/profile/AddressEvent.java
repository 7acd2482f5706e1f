package com.dalnera.model.profile;

/** Shell. */
public class AddressEvent {
}
