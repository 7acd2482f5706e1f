/*
 * Toggles the hashtag feed between top and recent sorting when clicked. It then reloads the feed,
 * refreshes the header and asks for a page again.
 */
package com.bririnix.explore.feed;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.hashtag.prompt.HashtagPromptHelper;
import com.bririnix.hashtag.feed.HashtagFeedFragment;

final class SortModeClickListener implements View.OnClickListener {
    final HashtagFeedFragment fragment;

    SortModeClickListener(HashtagFeedFragment parent) {
        this.fragment = parent;
    }

    @Override
    public final void onClick(View view) {
        // Profilo trace markers wrap the click handling.
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 14624604);
        // Clicks during a load are ignored, so the sort cannot change mid-load.
        if (!this.fragment.hashtagFeedController.isLoading()) {
            // An error state shows a prompt but does not stop the toggle below.
            if (this.fragment.hashtagFeedController.isError()) {
                HashtagPromptHelper.show(this.fragment.getContext(), this.fragment);
            }
            switch (this.fragment.feedController.sortMode) {
                case TOP:
                    this.fragment.feedController.selectRecent();
                    break;
                case RECENT:
                    this.fragment.feedController.selectTop();
                    break;
                default:
                    IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Invalid button mode.");
                    // The trace is closed before throwing so the marker opened above is not left
                    // open.
                    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1019575642, entryId);
                    throw illegalArgumentException;
            }
            // These run after the mode changes, so the reload and the header subtitle see the new
            // mode.
            this.fragment.feedController.reloadFeed();
            this.fragment.hashtagFeedController.refreshHeader();
            this.fragment.hashtagFeedController.loadPage(true);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 961060942, entryId);
    }
}
