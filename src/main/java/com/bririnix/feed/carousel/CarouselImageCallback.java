/*
 * Single callback type that CarouselMediaBinder hands to its image, people-tag and
 * restricted-media binders, plus the hook BitmapLoadCallback calls once a child's bitmap arrives.
 */
package com.bririnix.feed.carousel;

import android.graphics.Bitmap;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.PeopleTagListener;
import com.bririnix.feed.ui.header.RestrictedMediaListener;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

public interface CarouselImageCallback extends CarouselPageTouchListener, RestrictedMediaListener, PeopleTagListener {
    void onBitmapLoaded(Bitmap bitmap, FeedItem feedItem, FeedItemViewState feedItemViewState, CarouselItemHolder carouselItemHolder);
}
