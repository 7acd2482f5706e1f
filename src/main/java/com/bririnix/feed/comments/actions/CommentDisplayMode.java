/*
 * Integer constants for the two comment display modes; CommentPoster logs a comment analytics
 * event only for MODE_FIRST.
 */
package com.bririnix.feed.comments.actions;

public final class CommentDisplayMode
{
    public static final int MODE_SECOND = 2;
    public static final int MODE_FIRST = 1;
    private static final int[] MODE_VALUES;
    
    static {
        MODE_VALUES = new int[] { MODE_FIRST, MODE_SECOND };
    }
    
    protected CommentDisplayMode() {
    }
}
