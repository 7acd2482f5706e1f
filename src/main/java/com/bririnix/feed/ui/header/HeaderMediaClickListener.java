/*
 * Handles a tap on a feed header's avatar, choosing between the item's reel and a plain avatar
 * click. With a reel present and the binder's showSpinner flag off, it hands the reel, the
 * holder's spinner and the avatar image to callbacks.bindAvatar. When the session is eligible for
 * zero rating on the story surface, it first shows a notice, and its CarouselPageTapListener
 * carries on afterwards. Without a reel, or while showSpinner is set, it calls onAvatarClick
 * instead.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.zero.config.LiveManagers;
import com.bririnix.zerorating.nux.NuxLauncher;
import com.bririnix.zerorating.nux.ZeroRatingSurface;
import com.bririnix.zerorating.nux.SurfaceEligibility;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class HeaderMediaClickListener
  implements View.OnClickListener
{
  final FeedProfileHeaderBinder binder;
  final CachedReel reelItem;
  final HeaderViewHolder viewHolder;
  final FeedItem feedItem;
  final FeedItemViewState itemInfo;
  final int position;

  HeaderMediaClickListener(FeedProfileHeaderBinder feedProfileHeaderBinder, CachedReel reelItem, HeaderViewHolder headerViewHolder, FeedItem feedItem, FeedItemViewState feedItemViewState, int position)
  {
    this.binder = feedProfileHeaderBinder;
    this.reelItem = reelItem;
    this.viewHolder = headerViewHolder;
    this.feedItem = feedItem;
    this.itemInfo = feedItemViewState;
    this.position = position;
  }
  
  @Override
  public final void onClick(View v)
  {
    int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 291964313);
    // A null reelItem means there is no reel ring to open, and a set showSpinner also sends the
    // tap to onAvatarClick below.
    if ((this.reelItem != null) && (!this.binder.showSpinner))
    {
      if (!SurfaceEligibility.isEligible(this.binder.userSession, ZeroRatingSurface.STORY))
      {
        this.binder.callbacks.bindAvatar(this.reelItem, this.viewHolder.avatarSpinner, this.viewHolder.avatarImage);
        // Each return path closes the profiler block opened above with the same id, so no path may
        // skip this call.
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1638177871, i);
        return;
      }
      // Zero-rating: show the story notice first; the listener continues once it is handled
      AnalyticsPrefs analyticsPrefs = AnalyticsPrefs.getInstance(this.binder.userSession);
      // This defaults to 0 when the count was never stored. It is read before the launch so
      // CarouselPageTapListener gets the value as it was before this tap.
      int j = analyticsPrefs.prefs.getInt("zero_rating_story_nux_count", 0);
      com.facebook.x.a.a.b.a dialogConfig = LiveManagers.getInstance(this.binder.userSession).getDialogConfig();
      // The avatar's current image source is what the notice displays.
      NuxLauncher.launch(this.binder.context, ((IgImageView)this.viewHolder.avatarImage).imageSource, false, new CarouselPageTapListener(this, analyticsPrefs, j), ZeroRatingSurface.STORY, dialogConfig);
      Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1638177871, i);
      return;
    }
    this.binder.callbacks.onAvatarClick(this.feedItem, this.itemInfo, this.position);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1638177871, i);
  }
}
