package com.bririnix.reels.ads;

/**
 * Shows or hides a story item's insights when the viewer turns them on or off
 * ({@link StoriesInsightsSettings#setInsightsVisible}).
 */
public interface InsightsVisibilityListener {
    void setInsightsVisible(boolean visible);
}
