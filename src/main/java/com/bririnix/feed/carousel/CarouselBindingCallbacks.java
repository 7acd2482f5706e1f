/*
 * Combines the carousel item, restricted-media and sponsored-action listener contracts into the
 * one callback object that the page binder and its helper listeners call into.
 */
package com.bririnix.feed.carousel;

import android.graphics.Bitmap;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.RestrictedMediaListener;
import com.bririnix.feed.ui.header.SponsoredActionListener;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

public interface CarouselBindingCallbacks extends CarouselItemCallbacks, CarouselItemListener, RestrictedMediaListener, SponsoredActionListener {
   void onBitmapBound(Bitmap bitmap, FeedItem feedItem, FeedItemViewState viewState, CarouselViewHolder holder);
}
