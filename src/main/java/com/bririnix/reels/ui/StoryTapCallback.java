package com.bririnix.reels.ui;

import android.support.v7.widget.RecyclerView;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.Reel;

import java.util.List;

public interface StoryTapCallback {

    /**
     * Receives the tapped reel and its position, together with the id list, tag, recycler and feed
     * source of the place where it was tapped.
     */
    void onReelTapped(Reel reelItem, int listPosition, List<String> reelItemIds,
               String sourceTag, RecyclerView recyclerView, FeedSource feedSource);
}
