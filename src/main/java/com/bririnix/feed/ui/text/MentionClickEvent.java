/*
 * Event holding a feed item and a username, both stored as given.
 */
package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

public class MentionClickEvent implements Event {
  public final FeedItem item;
  public final String username;

  public MentionClickEvent(FeedItem item, String name) {
    this.item = item;
    username = name;
  }
}
