package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.actions.ActionSheet;
import com.bririnix.feed.tracking.ImpressionTracker;

/**
 * Groups the delegate, action sheet and impression tracker for passing together.
 */
public final class FeedComponents {
    public final FeedCallbackDelegate delegate;
    public final ActionSheet actionSheet;
    public final ImpressionTracker impressionTracker;

    public FeedComponents(FeedCallbackDelegate feedCallbackDelegate, ActionSheet actionSheet, ImpressionTracker impressionTracker) {
        this.delegate = feedCallbackDelegate;
        this.actionSheet = actionSheet;
        this.impressionTracker = impressionTracker;
    }
}
