/*
 * Event holding a single feed item, set once in the constructor.
 */
package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

public class ShowLikersEvent implements Event {
  public final FeedItem item;

  public ShowLikersEvent(FeedItem item) {
    this.item = item;
  }
}
