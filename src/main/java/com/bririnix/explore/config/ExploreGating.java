package com.bririnix.explore.config;

import com.dalnera.experiments.AccessExperiments;

/**
 * The experiment gates of the explore feeds.
 */
public final class ExploreGating {
    private ExploreGating() {
    }

    /** Whether a feed of top and recent posts shows them one at a time behind a toggle (tabs). */
    public static boolean isModeToggleEnabled() {
        return AccessExperiments.hashtagFeedTabbedEnabled.get().booleanValue();
    }
}
