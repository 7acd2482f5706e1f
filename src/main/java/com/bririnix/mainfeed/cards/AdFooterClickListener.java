/*
 * Forwards a tap on an ad's footer to a FeedRowListener, passing along the ad's feed item, its
 * view state, the footer's TextView and the ad's id and type, all captured when the listener was
 * built.
 */
package com.bririnix.mainfeed.cards;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.model.AdItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

public final class AdFooterClickListener implements View.OnClickListener {
  final FeedRowListener adManager;
  final AdItem ad;
  final FeedItemViewState adAction;
  final FooterHolder footerHolder;

  public AdFooterClickListener(
      FeedRowListener adManager,
      AdItem ad,
      FeedItemViewState adAction,
      FooterHolder footerHolder
  ) {
    this.adManager = adManager;
    this.ad = ad;
    this.adAction = adAction;
    this.footerHolder = footerHolder;
  }

  @Override
  public final void onClick(View view) {
    // Profilo trace markers around the click handling
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -672737098);
    // The footer TextView is read from footerHolder at click time, so it is whatever view the
    // holder holds then; the fixed string "ad4ad" is passed alongside the ad's own id and type.
    this.adManager.onAdFooterClick(this.ad.feedItem,
        this.adAction,
        this.footerHolder.footerText,
        "ad4ad",
        this.ad.adId,
        this.ad.adType);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -585153214, traceId);
  }
}
