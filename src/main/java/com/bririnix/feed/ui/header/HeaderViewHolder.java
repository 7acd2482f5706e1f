/*
 * Holds the views of one feed header row that the binder and its listeners read, plus the feed
 * item it currently shows. The overlay, location and footer views come from ViewStubs and are
 * inflated on first request. Their getters inflate the stub once and return the cached view
 * afterwards, so callers should go through the getters; the fields stay null until then.
 */
package com.bririnix.feed.ui.header;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.follow.FollowButton;

public final class HeaderViewHolder
{
  CircularImageView avatarImage;
  GradientSpinner avatarSpinner;
  LazyView<ReelBrandingBadgeView> brandingBadge;
  TextView captionView;
  ViewGroup headerContainer;
  FollowButton followButton;
  ViewStub hiddenStub;
  ViewStub menuStub;
  ViewStub footerStub;
  TextView locationView;
  ViewStub locationStub;
  View dividerView;
  View footerView;
  TextView subtitleView;
  TextView timestampView;
  TextView titleView;
  FrameLayout mediaContainer;
  public FeedItem feedItem;
  View rootView;
  View accessoryView;
  ColorFilterAlphaImageView overlayImage;
  ViewStub overlayStub;
  
  /**
   * Scratch rectangles kept per holder; both start empty.
   */
  Rect mainBounds = new Rect();
   Rect tempBounds = new Rect();
  
  final ColorFilterAlphaImageView getOverlayImage()
  {
    // A ViewStub can inflate only once because it leaves its parent, so this null check keeps a
    // second call from inflating again.
    if (this.overlayImage == null)
      this.overlayImage = ((ColorFilterAlphaImageView)this.overlayStub.inflate());
    return this.overlayImage;
  }
  
  final TextView getLocationView()
  {
    if (this.locationView == null)
      this.locationView = ((TextView)this.locationStub.inflate());
    return this.locationView;
  }
  
  public final View getFooterView()
  {
    // The footer view is inflated once and cached in footerView.
    if (this.footerView == null)
      this.footerView = this.footerStub.inflate();
    return this.footerView;
  }
  
}
