package com.bririnix.feed.ui.header;

import android.view.View;

import com.dalnera.prefs.user.AnalyticsPrefs;

/**
 * The "continue" of the zero-rating story notice shown when a feed header's avatar is tapped:
 * counts the notice as shown once more, then opens the author's story as the tap would have.
 */
final class TransitionListener implements View.OnClickListener {
    final HeaderMediaClickListener owner;
    final AnalyticsPrefs prefs;
    final int nuxCount;

    TransitionListener(HeaderMediaClickListener owner, AnalyticsPrefs prefs, int nuxCount) {
        this.owner = owner;
        this.prefs = prefs;
        this.nuxCount = nuxCount;
    }

    @Override
    public void onClick(View view) {
        // The count read before the notice was shown, plus one.
        prefs.setStoryNuxCount(nuxCount + 1);
        owner.binder.callbacks.bindAvatar(owner.reelItem, owner.viewHolder.avatarSpinner, owner.viewHolder.avatarImage);
    }
}
