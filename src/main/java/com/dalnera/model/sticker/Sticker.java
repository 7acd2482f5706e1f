package com.dalnera.model.sticker;

/**
 * A sticker placed on captured media, which the capture screen hands to the story it shares.
 */
public class Sticker {
    /** The sticker's id, sent with the story that carries it. */
    public String id;
}
