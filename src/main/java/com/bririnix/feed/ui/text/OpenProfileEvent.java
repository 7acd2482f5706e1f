/*
 * Event that holds one feed item and nothing else.
 */
package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

public class OpenProfileEvent implements Event {
  public final FeedItem item;

  public OpenProfileEvent(FeedItem item) {
    this.item = item;
  }
}
