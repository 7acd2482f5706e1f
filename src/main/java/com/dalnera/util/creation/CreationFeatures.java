package com.dalnera.util.creation;

import com.dalnera.model.filter.FilterType;

/**
 * Which editing tools the photo and video editors offer for a kind of media: posts get the full
 * editor, stories (REEL) only filters.
 */
public final class CreationFeatures {
    private static final CreationFeatures POST = new CreationFeatures(true, true, true, true, true);
    private static final CreationFeatures STORY = new CreationFeatures(true, false, false, false, true);

    public final boolean filtersEnabled;
    public final boolean filterEditingEnabled;
    public final boolean adjustToolEnabled;
    public final boolean strengthAdjustable;
    public final boolean preloadEnabled;

    private CreationFeatures(boolean filtersEnabled, boolean filterEditingEnabled, boolean adjustToolEnabled,
            boolean strengthAdjustable, boolean preloadEnabled) {
        this.filtersEnabled = filtersEnabled;
        this.filterEditingEnabled = filterEditingEnabled;
        this.adjustToolEnabled = adjustToolEnabled;
        this.strengthAdjustable = strengthAdjustable;
        this.preloadEnabled = preloadEnabled;
    }

    public static CreationFeatures forType(FilterType type) {
        return type == FilterType.REEL ? STORY : POST;
    }
}
