package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

/**
 * Event that carries one feed item and nothing else; receivers read all they need from it.
 */
public class CaptionMoreEvent implements Event {
  public final FeedItem item;
  /** The same item, under the name the feed list listeners read. */
  public final FeedItem feedItem;

  public CaptionMoreEvent(FeedItem item) {
    this.item = item;
    this.feedItem = item;
  }
}
