package com.bririnix.direct.model;

/**
 * What the server sends in place of an item that this version cannot show: a title, a message,
 * and whether the message mentions users.
 */
public final class PlaceholderContent {
    public String title;
    public String message;
    /** The line shown in the inbox for the item. */
    public String text;
    public boolean hasMentions;
}
