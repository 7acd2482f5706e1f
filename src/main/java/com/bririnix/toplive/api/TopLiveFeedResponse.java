package com.bririnix.toplive.api;

import com.bririnix.feed.response.PagedResponse;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.ReelTrayEntry;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the top live grid: the live broadcasts, the replays of ended ones (post-live), each
 * broadcaster's ranking score by user id, and the cursor of the next page (null at the end).
 */
public class TopLiveFeedResponse extends ActivityFeedResponse implements PagedResponse {
    public List<LiveBroadcastItem> broadcasts = new ArrayList<>();
    public List<ReelTrayEntry> postLiveItems = new ArrayList<>();
    public Map<String, Double> rankingScores = new HashMap<>();
    public String nextMaxId;
    public boolean moreAvailable;

    @Override
    public String getNextMaxId() {
        return this.nextMaxId;
    }

    @Override
    public boolean hasMore() {
        return this.moreAvailable || this.nextMaxId != null;
    }
}
