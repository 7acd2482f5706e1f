package com.dalnera.model.venue;

/** Shell. */
public class Venue {
}
