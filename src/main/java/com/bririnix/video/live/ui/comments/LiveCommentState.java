/*
 * Holds loaded live data keyed by stream offset. Comments and pin or unpin events sit in sorted
 * maps so floor lookups find the latest event, likes sit in a hash map, and lastOffset keeps the
 * highest pin-event offset.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.feed.items.Comment;
import com.bririnix.video.live.api.LiveComment;
import com.bririnix.video.live.api.LiveLikeInfo;

import java.util.HashMap;
import java.util.TreeMap;

public final class LiveCommentState {
    public int lastOffset;
    public final TreeMap<Integer, Comment> comments = new TreeMap<>();
    public final TreeMap<Integer, LiveComment> commentPages = new TreeMap<>();
    public final HashMap<Integer, LiveLikeInfo> likes = new HashMap<>();
}
