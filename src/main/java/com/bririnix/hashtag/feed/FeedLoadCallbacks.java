/*
 * Reacts to a warning raised before a page of stories is bound. While the warning is up, load-more
 * is paused. Confirming binds the held response with its first-page flag and sort mode, and
 * cancelling pops the back stack instead.
 */
package com.bririnix.hashtag.feed;

import com.bririnix.discovery.tab.model.SortMode;
import com.bririnix.discovery.warning.WarningCallback;
import com.bririnix.hashtag.feed.story.model.StoryResponse;

final class FeedLoadCallbacks implements WarningCallback {
    final HashtagFeedFragment fragment;
    final boolean isFirstPage;
    final SortMode sortMode;
    final StoryResponse storyResponse;

    FeedLoadCallbacks(HashtagFeedFragment hashtagFeedFragment, StoryResponse storyResponse, boolean isFirstPage, SortMode sortMode) {
        this.fragment = hashtagFeedFragment;
        this.storyResponse = storyResponse;
        this.isFirstPage = isFirstPage;
        this.sortMode = sortMode;
    }

    @Override
    public final void onDismissed() {
        // Lets load-more run again once the warning goes away; onShown set the pause.
        this.fragment.loadMoreController.paused = false;
    }

    @Override
    public final void onConfirmed() {
        HashtagFeedFragment.bindResponse(this.fragment, this.storyResponse, this.isFirstPage, this.sortMode);
    }

    @Override
    public final void onCancelled() {
        // Pops the top back stack entry immediately; the held response is never bound on this
        // path.
        this.fragment.getFragmentManager().popBackStackImmediate();
    }

    @Override
    public final void onShown() {
        this.fragment.loadMoreController.paused = true;
    }
}
