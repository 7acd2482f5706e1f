package com.dalnera.model.profile;

/** Shell. */
public class BiographyChangedEvent {
}
