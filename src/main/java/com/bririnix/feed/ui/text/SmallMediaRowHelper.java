package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;
import com.dalnera.user.account.User;

/**
 * Despite the name, this is an event carrying an item, a user and the source of the tap.
 */
public class SmallMediaRowHelper implements Event {
  public final FeedItem item;
  public final String source;
  public final User user;

  public SmallMediaRowHelper(FeedItem item, User user, String tapSource) {
    this.item = item;
    this.user = user;
    source = tapSource;
  }
}
