/*
 * Event that only holds the feed item it was created with.
 */
package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

public class ShowCaptionEvent implements Event {
  public final FeedItem item;

  public ShowCaptionEvent(FeedItem item) {
    this.item = item;
  }
}
