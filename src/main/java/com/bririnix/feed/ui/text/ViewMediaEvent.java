/*
 * Event holding a feed item; ProfileHeaderViews posts it when viewMedia is true.
 */
package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

public class ViewMediaEvent implements Event {
  public final FeedItem item;

  public ViewMediaEvent(FeedItem item) {
    this.item = item;
  }
}
