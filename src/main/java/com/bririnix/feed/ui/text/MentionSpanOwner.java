/*
 * Hashtag click listener bound to one feed item; each click posts a HashtagClickEvent.
 */
package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.EventBus;

public final class MentionSpanOwner implements OnHashtagClickListener {
  private final FeedItem item;

  public MentionSpanOwner(FeedItem item) {
    this.item = item;
  }

  @Override
  public final void onHashtagClicked(String hashtag) {
    // Lowercased with the default locale; a null hashtag throws here.
    EventBus.instance.post(new HashtagClickEvent(item, hashtag.toLowerCase()));
  }
}
