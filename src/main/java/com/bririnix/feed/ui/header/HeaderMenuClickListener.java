/*
 * Forwards a tap on a feed header's menu view to binder.callbacks.onMenuClick with the item, view
 * state and position fixed at construction. Nothing else happens on the tap; the two Logger calls
 * only open and close a profiler block, the second passing the token from the first.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class HeaderMenuClickListener
  implements View.OnClickListener
{
  final FeedProfileHeaderBinder binder;
  final FeedItem feedItem;
  final FeedItemViewState itemInfo;
  final int position;

  HeaderMenuClickListener(FeedProfileHeaderBinder feedProfileHeaderBinder, FeedItem feedItem, FeedItemViewState feedItemViewState, int position)
  {
    this.binder = feedProfileHeaderBinder;
    this.feedItem = feedItem;
    this.itemInfo = feedItemViewState;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1591999648);
    this.binder.callbacks.onMenuClick(this.feedItem, this.itemInfo, this.position);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -424227936, i);
  }
}
