package com.dalnera.model.venue;

/**
 * A place search result: the location, with the subtitle that the result row shows under its name.
 */
public class Place {
    public Venue location;
    public String subtitle;
}
