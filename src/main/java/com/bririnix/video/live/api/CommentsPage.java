/*
 * One page of live comments plus pinned ones, with the offsets that bound it; CommentsPageParser
 * fills it.
 */
package com.bririnix.video.live.api;

import com.dalnera.api.response.ActivityFeedResponse;

import java.util.List;

public final class CommentsPage extends ActivityFeedResponse {
    public List<LiveComment> comments;
    public int endingOffset;
    public int nextFetchOffset;
    public List<LiveComment> pinnedComments;
    public int startingOffset;
}
