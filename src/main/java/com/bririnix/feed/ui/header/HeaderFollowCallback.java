/*
 * Follow-button listener tied to one feed item and its view state through the header binder. Its
 * onFollowStatusChanged has an empty body, so a FollowStatusResponse it receives changes nothing
 * in the header.
 */
package com.bririnix.feed.ui.header;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.user.account.FollowStatusResponse;
import com.dalnera.user.follow.FollowButtonListener;

final class HeaderFollowCallback
  implements FollowButtonListener
{
  final FeedProfileHeaderBinder binder;
  final FeedItem feedItem;
  final FeedItemViewState itemInfo;

  HeaderFollowCallback(FeedProfileHeaderBinder feedProfileHeaderBinder, FeedItem feedItem, FeedItemViewState feedItemViewState)
  {
    this.binder = feedProfileHeaderBinder;
    this.feedItem = feedItem;
    this.itemInfo = feedItemViewState;
  }
  
  @Override
  public final void onFollowStatusChanged(FollowStatusResponse followStatusResponse) {}
}
