package com.bririnix.reels.ui;

import com.bririnix.reels.api.model.ReelSurveyTarget;
import com.bririnix.reels.model.CachedReel;

import java.util.Set;

/**
 * Hears the main feed's tray from the viewer and the feed: a reel that finished loading, the feed
 * that finished loading, and, once the viewer closes, the items it showed that a survey asks
 * about (with whether the story or the post-share survey is due when there are none).
 */
public interface ReelTrayCallback {
    void onReelLoaded(CachedReel reel);

    void onFeedLoaded();

    void showSurveyIfNeeded(Set<ReelSurveyTarget> targets, boolean shared, boolean viewed);
}
