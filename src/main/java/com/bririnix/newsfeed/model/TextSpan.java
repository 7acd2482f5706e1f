package com.bririnix.newsfeed.model;

/**
 * A linked stretch of an activity story's text: what it names ("id" of the hashtag or user) and
 * where it stands in the text, start inclusive (the '#' or '@'), end exclusive.
 */
public final class TextSpan {
    public final String tag;
    public final int start;
    public final int end;

    public TextSpan(String tag, int start, int end) {
        this.tag = tag;
        this.start = start;
        this.end = end;
    }
}
