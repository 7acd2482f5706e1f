/*
 * Classifies a cached reel as POST_LIVE when it has a live broadcast, and as STORIES_AND_LIVE
 * otherwise.
 */
package com.bririnix.reels.model;

public enum ReelKind
{
    STORIES_AND_LIVE,
    POST_LIVE;

    public static ReelKind fromReel(CachedReel reel)
    {
        return reel.liveBroadcast != null ? POST_LIVE : STORIES_AND_LIVE;
    }
}
