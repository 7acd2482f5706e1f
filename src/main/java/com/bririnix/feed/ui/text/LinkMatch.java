package com.bririnix.feed.ui.text;

/**
 * A link found in a text (a URL, mention, hashtag or address): where it starts and ends in the
 * text, and the linked text itself.
 */
public final class LinkMatch {
    public final int start;
    public final int end;
    public final String text;

    public LinkMatch(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }
}
