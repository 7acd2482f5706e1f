package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * Forwards header menu taps to callbacks.onMenuClick with the item, view state and position
 * captured when the listener was built.
 */
final class HeaderMenuClickListener
  implements View.OnClickListener
{
  final FeedProfileHeaderBinder binder;
  final FeedItem feedItem;
  final FeedItemViewState itemInfo;
  final int position;

  HeaderMenuClickListener(FeedProfileHeaderBinder feedProfileHeaderBinder, FeedItem paramFeedItem, FeedItemViewState feedItemViewState, int paramInt)
  {
    this.binder = feedProfileHeaderBinder;
    this.feedItem = paramFeedItem;
    this.itemInfo = feedItemViewState;
    this.position = paramInt;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // The start marker value is passed to the end marker to close the same span.
    int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1591999648);
    this.binder.callbacks.onMenuClick(this.feedItem, this.itemInfo, this.position);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -424227936, i);
  }
}
