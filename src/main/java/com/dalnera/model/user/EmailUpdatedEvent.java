package com.dalnera.model.user;

/** Shell. */
public class EmailUpdatedEvent {
}
