/*
 * Receives caption-more events from the event bus while FeedPresenter is resumed. For the tapped
 * item, it fetches the shared view state, sets isAttached, logs caption_more_click with the
 * state's cached position and selected index, and redraws the list.
 */
package com.bririnix.feed.ui.list;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.text.CaptionMoreEvent;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

/**
 * Expands the caption content in the feed
 *
 */
final class CaptionMoreClickListener implements EventReceiver {

  final FeedPresenter presenter;

  CaptionMoreClickListener(FeedPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onEvent(Event event) {
    CaptionMoreEvent captionMoreClick = (CaptionMoreEvent) event;

    FeedItem feedItem = captionMoreClick.feedItem;
    FeedItemViewState viewModel = presenter.adapter.createViewState(feedItem);
    // Changing the shared state alone does not redraw; the notify below makes the rows re-read it.
    viewModel.isAttached = true;
    FeedAnalytics.logEvent(
        "caption_more_click",
        feedItem,
        presenter.sponsorStore,
        viewModel.cachedPosition,
        viewModel.selectedIndex);
    presenter.adapter.notifyDataSetChanged();
  }
}
