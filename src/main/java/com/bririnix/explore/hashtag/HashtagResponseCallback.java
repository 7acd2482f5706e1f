/*
 * Applies a loaded hashtag response to HashtagFeedController. It may move the adapter's header
 * index, and it always updates the hashtag model.
 */
package com.bririnix.explore.hashtag;

import com.bririnix.hashtag.follow.HashtagUpdater;
import com.bririnix.hashtag.follow.StoryFetcher;
import com.dalnera.model.hashtag.response.HashtagResponse;

final class HashtagResponseCallback implements StoryFetcher {
    final HashtagFeedController owner;

    HashtagResponseCallback(HashtagFeedController controller) {
        this.owner = controller;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onHashtagLoaded(HashtagResponse response) {
        // The header index is applied when the adapter shows no button or the current loader
        // already has items.
        if (!owner.state.isButtonVisible() || owner.hasItems()) {
            owner.state.setHeaderIndex(response.headerIndex);
        }

        HashtagUpdater.update(owner.hashtag, response);
    }
}
