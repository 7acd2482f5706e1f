/*
 * A ClickableSpan that posts a MediaTouchListener event for its feed item on the shared EventBus
 * when tapped.
 */
package com.bririnix.feed.ui.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.EventBus;

final class LastSeenParser extends ClickableSpan {
  final FeedItem item;

  LastSeenParser(FeedItem s) {
    this.item = s;
  }

  @Override
  public final void onClick(View view) {
    EventBus.instance.post(new MediaTouchListener(this.item));
  }

  /**
   * Left empty, so the paint stays as given, without link colour or underline.
   */
  @Override
  public final void updateDrawState(TextPaint textPaint) {
  }
}
