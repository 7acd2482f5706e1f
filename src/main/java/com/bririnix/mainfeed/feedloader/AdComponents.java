package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.actions.ActionSheet;
import com.bririnix.feed.ui.visibility.HiddenItemState;

/**
 * Groups the delegate, action sheet and visibility controller for passing together.
 */
public final class AdComponents {
    public final FeedCallbackDelegate delegate;
    public final ActionSheet actionSheet;
    public final HiddenItemState visibilityController;

    public AdComponents(FeedCallbackDelegate feedCallbackDelegate, ActionSheet actionSheet, HiddenItemState visibilityController) {
        this.delegate = feedCallbackDelegate;
        this.actionSheet = actionSheet;
        this.visibilityController = visibilityController;
    }
}
