/*
 * Switches the hashtag feed between the top and recent tabs. It maps the header button to a sort
 * mode, stores that mode on the feed controller, and fetches and logs a tab load only when the
 * chosen tab has no items yet.
 */
package com.bririnix.hashtag.feed;

import com.bririnix.discovery.header.model.HeaderButton;
import com.bririnix.discovery.tab.model.SortMode;
import com.bririnix.hashtag.analytics.HashtagLogger;
import com.dalnera.model.hashtag.Hashtag;

public final class SortController {
    final HashtagFeedFragment fragment;

    SortController(HashtagFeedFragment hashtagFeedFragment) {
        this.fragment = hashtagFeedFragment;
    }

    public final void setSortMode(HeaderButton button) {
        boolean isEmpty = false;
        SortMode sortMode = HashtagFeedFragment.toSortMode(button);
        // Any other sort mode falls through to the throw at the end, so only buttons that map to
        // TOP or RECENT are accepted.
        boolean isSupported = sortMode == SortMode.TOP || sortMode == SortMode.RECENT;
        if (isSupported) {
            // The sort mode is stored even when the tab already has items and no fetch follows.
            this.fragment.feedController.sortMode = sortMode;
            if (this.fragment.feedAdapter.feedData.getTab(button).items.size() == 0) {
                isEmpty = true;
            }
            // Fetch the selected tab only when it has no items yet.
            if (isEmpty) {
                this.fragment.feedController.fetch(true);
                Hashtag hashtag = this.fragment.storySession.hashtag;
                // The log label follows the button, not the mode; a button that maps to a
                // supported mode but is neither TOP nor RECENT fetches without logging.
                if (button == HeaderButton.TOP) {
                    HashtagLogger.logTabLoad(hashtag, this.fragment.feedSessionId, "top", this.fragment);
                    return;
                } else if (button == HeaderButton.RECENT) {
                    HashtagLogger.logTabLoad(hashtag, this.fragment.feedSessionId, "recent", this.fragment);
                    return;
                } else {
                    return;
                }
            }
            return;
        }
        throw new IllegalStateException();
    }
}
