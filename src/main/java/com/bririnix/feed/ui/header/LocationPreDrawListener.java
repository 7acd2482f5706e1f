/*
 * Places a feed header's location line once the caption has been laid out, since the bounds it
 * needs exist only then. On the first pre-draw pass it unregisters itself and works out two
 * horizontal values that depend on layout direction. It then passes them, with the caption's
 * bottom edge, to CaptionHelper.bindVenueLine along with the venue, its text and the binder's two
 * colors.
 */
package com.bririnix.feed.ui.header;

import android.text.SpannableStringBuilder;
import android.view.ViewTreeObserver;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.util.RtlUtil;
import com.dalnera.model.venue.Venue;

final class LocationPreDrawListener
  implements ViewTreeObserver.OnPreDrawListener
{
  final FeedProfileHeaderBinder binder;
  final HeaderViewHolder viewHolder;
  final FeedItem feedItem;
  final boolean showLocation;
  final Venue venue;
  final SpannableStringBuilder locationText;

  LocationPreDrawListener(FeedProfileHeaderBinder feedProfileHeaderBinder, HeaderViewHolder headerViewHolder, FeedItem feedItem, boolean showLocation, Venue venue, SpannableStringBuilder spannableStringBuilder)
  {
    this.binder = feedProfileHeaderBinder;
    this.viewHolder = headerViewHolder;
    this.feedItem = feedItem;
    this.showLocation = showLocation;
    this.venue = venue;
    this.locationText = spannableStringBuilder;
  }
  
  @Override
  public final boolean onPreDraw()
  {
    // Removing first makes this run once per registration, so later passes don't place the line
    // again.
    this.viewHolder.captionView.getViewTreeObserver().removeOnPreDrawListener(this);
    int m;
    int i;
    if (RtlUtil.isRtl(this.binder.context))
    {
      // Reading the overlay width inflates the overlay stub if it has not been inflated yet.
      m = this.viewHolder.getOverlayImage().getWidth();
      i = this.viewHolder.rootView.getRight() - this.viewHolder.mediaContainer.getLeft() + this.binder.context.getResources().getDimensionPixelSize(R.dimen.media_header_location_padding);
    }
    else
    {
      m = this.viewHolder.mediaContainer.getRight();
      i = this.viewHolder.rootView.getRight() - this.viewHolder.headerContainer.getWidth();
    }
    CaptionHelper.bindVenueLine(this.binder.callbacks, this.feedItem, this.viewHolder.captionView, this.viewHolder.getLocationView(), this.showLocation, true, this.venue, this.locationText, this.binder.secondaryTextColor, this.binder.locationColor, m, this.viewHolder.captionView.getBottom(), i);
    // Returning false cancels this drawing pass so the frame is drawn again with the location line
    // in place.
    return false;
  }
}
