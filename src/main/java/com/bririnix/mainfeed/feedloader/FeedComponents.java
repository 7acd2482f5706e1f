/*
 * Holds a FeedCallbackDelegate, an ActionSheet and a FeedRenderer in public final fields, set once
 * in the constructor, so they can be passed around as one object. It has no behavior of its own.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.actions.ActionSheet;
import com.bririnix.feed.tracking.FeedRenderer;

public final class FeedComponents {
    public final FeedCallbackDelegate delegate;
    public final ActionSheet actionSheet;
    public final FeedRenderer impressionTracker;

    public FeedComponents(FeedCallbackDelegate feedCallbackDelegate, ActionSheet actionSheet, FeedRenderer impressionTracker) {
        this.delegate = feedCallbackDelegate;
        this.actionSheet = actionSheet;
        this.impressionTracker = impressionTracker;
    }
}
