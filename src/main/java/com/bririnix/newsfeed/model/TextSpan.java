package com.bririnix.newsfeed.model;

/**
 * A linked stretch of an activity story's text (one of its "links"): its type ("user" or
 * "hashtag"), what it names ("id" of the hashtag or user) and where it stands in the text, start
 * inclusive (the name's first letter, or the '#' or '@'), end exclusive.
 */
public final class TextSpan {
    public final String type;
    public final String tag;
    public final int start;
    public final int end;

    public TextSpan(String type, String tag, int start, int end) {
        this.type = type;
        this.tag = tag;
        this.start = start;
        this.end = end;
    }
}
