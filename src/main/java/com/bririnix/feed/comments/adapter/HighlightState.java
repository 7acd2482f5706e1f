package com.bririnix.feed.comments.adapter;

/**
 * Background of a comment row (CommentRowState.backgroundState): a plain row, a row highlighted
 * after a scroll or a reply, and a highlight that fades back to plain on its next bind.
 */
public final class HighlightState {
    public static final int NORMAL = 0;
    public static final int HIGHLIGHTED = 1;
    public static final int FADED = 2;

    private HighlightState() {
    }
}
