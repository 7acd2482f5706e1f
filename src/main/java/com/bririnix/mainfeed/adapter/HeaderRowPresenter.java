/*
 * Extends the media presenter's row binding for header rows. After the inherited binding, a view
 * state flagged isVerified is consumed once: it reports the bound item and its selected carousel
 * child to the viewport tracker's feed cache, and it starts the indicator fade animations.
 */
package com.bririnix.mainfeed.adapter;

import android.content.Context;

import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.mediaoptions.MediaViewPresenter;
import com.bririnix.feed.presenter.CompositeFeedPresenter;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.list.ManagedFeedAdapter;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.IndicatorType;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.experiments.AccessExperiments;

public final class HeaderRowPresenter extends MediaViewPresenter {

  private final ManagedFeedAdapter rowAdapter;
  private final CompositeFeedPresenter viewportTracker;
  private final Context context;

  public HeaderRowPresenter(BaseListFragment fragment, SponsoredInfo adConfig,
                            ManagedFeedAdapter adapter, CompositeFeedPresenter viewportTracker) {
    super(fragment, adConfig, adapter, viewportTracker);
    this.context = fragment.getContext();
    this.rowAdapter = adapter;
    this.viewportTracker = viewportTracker;
  }

  @Override
  public final void bindItem(BindableHolder holder, int i) {
    super.bindItem(holder, i);
    final FeedItem item = ((FeedItem) rowAdapter.getItem(i));
    FeedItemViewState feedItemViewState = rowAdapter.getViewState(item);
    if (feedItemViewState.isVerified) {
      // The flag is cleared first, so later rebinds of the same row skip this block until the flag
      // is set again.
      feedItemViewState.isVerified = false;
      int cachedPosition = feedItemViewState.cachedPosition;
      // cachedPosition is used both to pick the carousel child and as its own argument, next to
      // the list position i.
      viewportTracker.feedCache.onItemBound(
          item, item.getCarouselChild(cachedPosition), i, cachedPosition);
      if (item.isCarousel()) {
        // Only carousels whose indicator is AUTO_HIDE fade out; the experiment-driven fade below
        // runs for any item type.
        if (IndicatorType.AUTO_HIDE == feedItemViewState.indicatorType) {
          feedItemViewState.startFadeOut(context);
        }
      }
      if (AccessExperiments.carouselShowProgressBar.getValue()) {
        feedItemViewState.startFade(context);
      }
    }
  }
}
