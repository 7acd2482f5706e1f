package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

/**
 * Event that carries one feed item and nothing else; receivers read all they need from it.
 */
public class CaptionMoreEvent implements Event {
  public final FeedItem item;

  public CaptionMoreEvent(FeedItem item) {
    this.item = item;
  }
}
