package com.bririnix.feed.carousel;

import com.bririnix.feed.list.FeedListDelegate;
import com.bririnix.feed.ui.header.FeedHeaderListener;
import com.bririnix.feed.ui.header.HeaderActionListener;
import com.bririnix.feed.ui.header.MediaIndicatorListener;
import com.bririnix.feed.ui.header.UpsellListener;
import com.bririnix.feed.ui.header.ZeroRatingListener;

/**
 * One callback type that a feed host implements to cover the callbacks of every row kind. It
 * declares no methods of its own.
 */
public interface FeedRowListener extends FeedListDelegate,
 CarouselCallbacks, CarouselBinder,
 CollectionCardCallbacks, RowActionListener,
 PromotionActions,
 UfiListener, FeedVideoCallbacks,
  CtaClickHandler,
  FeedHeaderListener,
  MediaIndicatorListener,
  HeaderActionListener,
  ZeroRatingListener,
  UpsellListener {
}
