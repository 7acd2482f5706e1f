package com.dalnera.model.element;

/**
 * One child element of a canvas section (a line of text, a list entry, a media item), kept in
 * the section's order. It is also what the element does when tapped: its url is the link or
 * deep link that the action launcher opens.
 */
public class ElementItem {
    public final String id;
    public final String url;

    public ElementItem(String id, String url) {
        this.id = id;
        this.url = url;
    }

    /** The link this item opens, or null when it has none. */
    public String getDestination() {
        return this.url;
    }
}
