package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

/**
 * Event whose only content is the feed item it was created with.
 */
public class TranslateEvent implements Event {
  public final FeedItem item;

  public TranslateEvent(FeedItem item) {
    this.item = item;
  }
}
