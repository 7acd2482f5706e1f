/*
 * Event pairing a feed item with a tapped hashtag, which MentionSpanOwner posts lowercased.
 */
package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

public class HashtagClickEvent implements Event {
  public final String hashtag;
  public final FeedItem item;

  public HashtagClickEvent(FeedItem item, String tag) {
    this.item = item;
    hashtag = tag;
  }
}
