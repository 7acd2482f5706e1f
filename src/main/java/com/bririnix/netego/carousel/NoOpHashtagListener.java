/*
 * Gives CarouselSession a FollowResultListener with empty callbacks; the stored session reference
 * is not read by either method.
 */
package com.bririnix.netego.carousel;

import com.bririnix.hashtag.follow.FollowResultListener;
import com.dalnera.model.hashtag.Hashtag;

/**
 * Follow listener that ignores both failed follows and failed unfollows.
 */
final class NoOpHashtagListener
implements FollowResultListener {
    final CarouselSession carousel;

    NoOpHashtagListener(CarouselSession carousel) {
        this.carousel = carousel;
    }

    @Override
    public final void onFollowFailed(Hashtag hashtag) {
    }

    @Override
    public final void onUnfollowFailed(Hashtag hashtag) {
    }
}
