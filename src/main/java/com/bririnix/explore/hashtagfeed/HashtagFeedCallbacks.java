/*
 * Callbacks that a hashtag header raises: HashtagFeedClickListener calls openReel on a tap and
 * openHashtagFeed on a long press, on top of the inherited follow callback.
 */
package com.bririnix.explore.hashtagfeed;

import com.bririnix.hashtag.ui.HashtagFollowCallback;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

public interface HashtagFeedCallbacks extends HashtagFollowCallback {

    void openReel(CachedReel cachedReel, GradientSpinner gradientSpinner, CircularImageView circularImageView, FeedSource feedSource);

    void openHashtagFeed(Hashtag hashtag, CachedReel cachedReel);
}
