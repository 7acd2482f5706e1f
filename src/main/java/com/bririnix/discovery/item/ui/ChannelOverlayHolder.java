package com.bririnix.discovery.item.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.discovery.ui.SimpleVideoLayout;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.badgeicon.BadgeIconView;
import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.ui.widget.imageview.BlinkingImageView;

/**
 * The holder used for caching the overlay layout views
 */
public final class ChannelOverlayHolder {

  /** Image holder used for the current video display */
  public final IgImageButton imagePreview;
  public final SimpleVideoLayout container;
  /**
   * When false, the binder upper-cases the header and always shows the overlay background.
   */
  final boolean keepCase;
  /** Image used as a background for the overlay when visible */
  final ImageView imageOverlayBackground;
  /** Video overlay used for displaying information about the current video */
  public final View videoOverlay;
  /** Image which is visible over the video */
  public final BlinkingImageView videoOverlayStateIcon;
  final View videoIcon;
  /** Text used for the overlay header */
  final TextView headerText;
  /** Text used for the overlay title */
  final TextView titleText;
  public final LazyView<TextView> subtitleHolder;
  final ImageView pressedOverlay;
  /** Lazy view layout used for displaying profile information with the items */
  public final LazyView<View> profileImageStub;
  /** Displays an avatar image (requires profileImageStub) */
  CircularImageView profileImage;
  /** Displays a badge on the avatar (requires profileImageStub) */
  BadgeIconView profileBadge;

  /**
   * imagePreview must be non-null because it is used below. profileImageStub may be null.
   */
  ChannelOverlayHolder(SimpleVideoLayout container, IgImageButton imagePreview, ImageView imageOverlayBackground, View videoOverlay,
      BlinkingImageView videoOverlayStateIcon, ImageView videoIcon, TextView headerText, TextView titleText,
      ViewStub subtitleStub, ImageView pressedOverlay, ViewStub profileImageStub, boolean keepCase) {
    this.container = container;
    this.imagePreview = imagePreview;
    this.imageOverlayBackground = imageOverlayBackground;
    this.videoOverlay = videoOverlay;
    this.videoOverlayStateIcon = videoOverlayStateIcon;
    this.videoIcon = videoIcon;
    this.headerText = headerText;
    this.titleText = titleText;
    this.subtitleHolder = new LazyView<>(subtitleStub);
    this.pressedOverlay = pressedOverlay;
    // When the layout has no profile stub this stays null, and the binder skips profile images.
    this.profileImageStub = profileImageStub != null ? new LazyView<>(profileImageStub) : null;
    this.keepCase = keepCase;

    // The image button draws no pressed state of its own; pressedOverlay is shown on touch
    // instead.
    imagePreview.showPressedOverlay = false;
  }
}
