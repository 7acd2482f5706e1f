package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.actions.ActionSheet;
import com.bririnix.feed.ui.visibility.VisibilityController;

/**
 * Groups the delegate, action sheet and visibility controller for passing together.
 */
public final class AdComponents {
    public final FeedCallbackDelegate delegate;
    public final ActionSheet actionSheet;
    public final VisibilityController visibilityController;

    public AdComponents(FeedCallbackDelegate feedCallbackDelegate, ActionSheet actionSheet, VisibilityController visibilityController) {
        this.delegate = feedCallbackDelegate;
        this.actionSheet = actionSheet;
        this.visibilityController = visibilityController;
    }
}
