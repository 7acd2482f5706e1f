/*
 * Event holding a feed item, posted by LastSeenParser and by ProfileHeaderViews when viewMedia is
 * false.
 */
package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

public class MediaTouchListener implements Event {
  public final FeedItem item;

  public MediaTouchListener(FeedItem item) {
    this.item = item;
  }
}
