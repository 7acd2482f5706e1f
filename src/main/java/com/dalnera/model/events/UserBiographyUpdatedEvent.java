package com.dalnera.model.events;

/** Shell. */
public class UserBiographyUpdatedEvent {
}
