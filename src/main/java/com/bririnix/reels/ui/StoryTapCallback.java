package com.bririnix.reels.ui;

import android.support.v7.widget.RecyclerView;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.CachedReel;

import java.util.List;

public interface StoryTapCallback {

    /**
     * Receives the tapped reel and its position, together with the id list, tag, recycler and feed
     * source of the place where it was tapped.
     */
    default void onReelTapped(Reel reelItem, int listPosition, List<String> reelItemIds,
               String sourceTag, RecyclerView recyclerView, FeedSource feedSource) {
        onReelClick((CachedReel) reelItem, listPosition, reelItemIds, sourceTag, recyclerView, feedSource);
    }

    /**
     * The explore tray's name for the same tap (a tray's reels are the cached ReelItem2s). An
     * implementer overrides this or onReelTapped.
     */
    default void onReelClick(CachedReel reelItem, int listPosition, List<String> reelItemIds,
               String sourceTag, RecyclerView recyclerView, FeedSource feedSource) {
        onReelTapped(reelItem, listPosition, reelItemIds, sourceTag, recyclerView, feedSource);
    }

    /** The tray binders' name for the same tap. */
    default void openReel(Reel reelItem, int listPosition, List<String> reelItemIds,
               String sourceTag, RecyclerView recyclerView, FeedSource feedSource) {
        onReelTapped(reelItem, listPosition, reelItemIds, sourceTag, recyclerView, feedSource);
    }

    /** The in-feed tray controller's name for the same tap. */
    default void selectReel(Reel reelItem, int listPosition, List<String> reelItemIds,
               String sourceTag, RecyclerView recyclerView, FeedSource feedSource) {
        onReelTapped(reelItem, listPosition, reelItemIds, sourceTag, recyclerView, feedSource);
    }
}
