package com.bririnix.feed.ui.header;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * Callbacks for the actions taken on a CTA row.
 */
public interface CtaSection {
  void bind(FeedItem feedItem, FeedItemViewState viewState);
  void hide();
}
