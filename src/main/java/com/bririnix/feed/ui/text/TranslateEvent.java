package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

/**
 * Event whose only content is the feed item it was created with.
 */
public class TranslateEvent implements Event {
  public final FeedItem item;
  /** The same item, under the name the feed list listeners read. */
  public final FeedItem feedItem;

  public TranslateEvent(FeedItem item) {
    this.item = item;
    this.feedItem = item;
  }
}
