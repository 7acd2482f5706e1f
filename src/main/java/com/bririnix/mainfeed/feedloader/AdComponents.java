/*
 * Bundles the FeedCallbackDelegate, ActionSheet and HiddenItemState needed when a hide reason is
 * chosen, and acts as the HideReasonListener. setHideReason passes all three, together with the
 * chosen reason, to the delegate's static refreshFeedSection. The fields are public and final, so
 * other code can read the same objects this listener uses.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.actions.ActionSheet;
import com.bririnix.feed.ui.visibility.HiddenItemState;
import com.bririnix.feed.ui.visibility.HideReason;
import com.bririnix.feed.ui.visibility.HideReasonListener;

public final class AdComponents implements HideReasonListener {
    public final FeedCallbackDelegate delegate;
    public final ActionSheet actionSheet;
    public final HiddenItemState visibilityController;

    public AdComponents(FeedCallbackDelegate feedCallbackDelegate, ActionSheet actionSheet, HiddenItemState visibilityController) {
        this.delegate = feedCallbackDelegate;
        this.actionSheet = actionSheet;
        this.visibilityController = visibilityController;
    }

    /** A hide option was picked in the unit's dialog: the unit hides for that reason. */
    @Override
    public final void setHideReason(HideReason hideReason) {
        FeedCallbackDelegate.refreshFeedSection(this.delegate, this.actionSheet, this.visibilityController, hideReason);
    }
}
