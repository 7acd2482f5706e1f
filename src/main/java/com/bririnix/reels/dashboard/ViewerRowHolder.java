/*
 * Caches the child views of one row_reel_viewer row, so binds in ViewerRowAdapter do not repeat
 * findViewById. The branding container and badge start null, and ViewerRowAdapter fills them from
 * reelRingStub on the first aggregate bind. The avatar's center-crop scale is set once here.
 */
package com.bririnix.reels.dashboard;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;

final class ViewerRowHolder
{
  CircularImageView avatarView;
  View bottomDivider;
  ReelBrandingBadgeView brandingBadge;
  /**
   * Stays null until reelRingStub is inflated; after that, the stub cannot be inflated again.
   */
  View brandingContainer;
  ViewGroup imageContainer;
  View hideButton;
  ViewStub reelRingStub;
  TextView subtitleView;
  TextView titleView;
  ViewGroup viewerContainer;
  View unhideButton;

  ViewerRowHolder(ViewGroup view)
  {
    viewerContainer = (ViewGroup) view.findViewById(R.id.row_viewer_container);
    avatarView = (CircularImageView) view.findViewById(R.id.row_viewer_imageview);
    avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    imageContainer = (ViewGroup) view.findViewById(R.id.row_viewer_image_container);
    reelRingStub = (ViewStub) view.findViewById(R.id.row_viewer_reel_ring);
    titleView = (TextView) view.findViewById(R.id.row_title);
    subtitleView = (TextView) view.findViewById(R.id.row_subtitle);
    hideButton = view.findViewById(R.id.hide_button);
    unhideButton = view.findViewById(R.id.unhide_button);
    bottomDivider = view.findViewById(R.id.bottom_row_divider);
  }
}
