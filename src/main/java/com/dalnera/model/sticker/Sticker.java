package com.dalnera.model.sticker;

import com.dalnera.model.venue.Venue;

/**
 * A sticker placed on captured media, which the capture screen hands to the story it shares.
 */
public class Sticker {
    /** The sticker's id, sent with the story that carries it. */
    public String id;
    /** The place of a place's sticker, which the story carries as its location sticker; null for others. */
    public Venue location;
}
