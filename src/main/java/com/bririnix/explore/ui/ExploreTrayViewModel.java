/*
 * Wraps a single explore tray entry, either a top live item or a reel, records which kind it holds
 * and gives it a numeric id drawn from that item.
 */
package com.bririnix.explore.ui;

import com.bririnix.discovery.live.model.TopLiveItem;
import com.bririnix.reels.model.Reel;

public final class ExploreTrayViewModel {
    public final SectionType type;
    public TopLiveItem liveItem;
    public Reel reelItem;

    public ExploreTrayViewModel(TopLiveItem topLiveItem) {
        this.liveItem = topLiveItem;
        this.type = SectionType.TOP_LIVE;
    }

    public ExploreTrayViewModel(Reel itemViewModel) {
        this.reelItem = itemViewModel;
        // A reel with a postLive value counts as a replay, any other reel as a story.
        this.type = itemViewModel.postLive != null ? SectionType.REPLAY_REEL : SectionType.STORY_REEL;
    }
    
    public final long getId() {
        switch (this.type) {
            case STORY_REEL: case REPLAY_REEL:
                // Reel ids go through hashCode, so the int result is widened to a long.
                return this.reelItem.id.hashCode();
            case TOP_LIVE:
                return this.liveItem.id;

            default:
                // Only reachable for a type that neither constructor sets.
                throw new IllegalStateException("ExploreTrayViewModel of type " + this.type + " cannot exist.");
        }
    }
}
