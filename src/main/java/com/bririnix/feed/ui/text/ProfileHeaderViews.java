/*
 * A StyledClickableSpan for one feed item whose tap posts ViewMediaEvent when viewMedia is true,
 * otherwise MediaTouchListener.
 */
package com.bririnix.feed.ui.text;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.EventBus;

final class ProfileHeaderViews extends StyledClickableSpan {
  final boolean viewMedia;
  final FeedItem item;

  ProfileHeaderViews(int color, boolean viewMedia, FeedItem item) {
    super(true, color);
    this.viewMedia = viewMedia;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    // viewMedia is fixed at construction, so a given span always posts the same event type.
    if (viewMedia) {
      EventBus.instance.post(new ViewMediaEvent(item));
    } else {
      EventBus.instance.post(new MediaTouchListener(item));
    }
  }
}
