/*
 * Touch handler that bind attaches to the header's reel view when the reel has items. A tap opens
 * the reel through the callbacks, passing the holder's ring and profile image and the HASHTAG_FEED
 * source, and reports the tap as handled. A long press opens the hashtag feed for the model's
 * hashtag with the same reel.
 */
package com.bririnix.explore.hashtagfeed;

import android.view.View;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.ui.widget.touch.DragCallbacks;

final class HashtagFeedClickListener implements DragCallbacks {
    final HashtagFeedCallbacks presenter;
    final HashtagHeaderModel model;
    final CachedReel reel;
    final HashtagFeedViewHolder viewHolder;

    HashtagFeedClickListener(HashtagFeedCallbacks hashtagFeedCallbacks, CachedReel cachedReel, HashtagFeedViewHolder hashtagFeedViewHolder, HashtagHeaderModel hashtagHeaderModel) {
        this.presenter = hashtagFeedCallbacks;
        this.reel = cachedReel;
        this.viewHolder = hashtagFeedViewHolder;
        this.model = hashtagHeaderModel;
    }

    @Override
    public final void onLongPress(View view) {
        this.presenter.openHashtagFeed(this.model.hashtag, this.reel);
    }

    @Override
    public final boolean onTap(View view) {
        this.presenter.openReel(this.reel, this.viewHolder.reelRing, this.viewHolder.profileImage, FeedSource.HASHTAG_FEED);
        return true;
    }
}
