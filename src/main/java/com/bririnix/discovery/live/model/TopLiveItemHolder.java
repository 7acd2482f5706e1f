package com.bririnix.discovery.live.model;

import com.bririnix.reels.model.Reel;

import java.util.List;

/**
 * The explore grid row of the story tray: the top live entry and the reels shown after it. Equal
 * data gives an equal hash, so the tray keeps its scroll position when the grid is rebuilt.
 */
public final class TopLiveItemHolder {
    public final TopLiveItem topLiveItem;
    public final List<Reel> reels;

    public TopLiveItemHolder(TopLiveItem topLiveItem, List<Reel> reels) {
        this.topLiveItem = topLiveItem;
        this.reels = reels;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TopLiveItemHolder)) {
            return false;
        }
        TopLiveItemHolder other = (TopLiveItemHolder) o;
        return java.util.Objects.equals(topLiveItem, other.topLiveItem) && reels.equals(other.reels);
    }

    @Override
    public int hashCode() {
        return 31 * (topLiveItem == null ? 0 : topLiveItem.hashCode()) + reels.hashCode();
    }
}
