package com.bririnix.netego.carousel;

import com.bririnix.hashtag.follow.FollowResultListener;
import com.dalnera.model.hashtag.Hashtag;

/**
 * Follow listener that ignores both hashtag clicks and follow changes.
 */
final class NoOpHashtagListener
implements FollowResultListener {
    final CarouselSession carousel;

    NoOpHashtagListener(CarouselSession carousel) {
        this.carousel = carousel;
    }

    @Override
    public final void onHashtagClicked(Hashtag hashtag) {
    }

    @Override
    public final void onHashtagFollowChanged(Hashtag hashtag) {
    }
}
