/*
 * Builds a ChannelOverlayHolder from an item layout and fills it from a FeedItem and its
 * ChannelOverlayModel. createHolder looks up the views once. bind then sets the preview image,
 * shows or hides each text, icon and the profile avatar, and decides whether the scrim background
 * shows. Sizing that needs measured widths is left to an OverlayPreDrawListener that runs before
 * the next draw. An OverlayTouchListener toggles the pressed overlay.
 */
package com.bririnix.discovery.item.ui;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.discovery.item.model.ChannelOverlayModel;
import com.bririnix.discovery.ui.SimpleVideoLayout;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.ContentDescriptions;
import com.bririnix.zero.config.LiveManagers;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.badgeicon.BadgeIconView;
import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.ui.widget.imageview.BlinkingImageView;

import java.util.Locale;

public final class ChannelOverlayBinder {

  /** Creates a holder used for displaying a video channel item */
  public static ChannelOverlayHolder createHolder(View rootView, boolean keepCase) {
    // The video_context stub becomes the holder's lazy subtitle view, and the profile stub may be
    // absent, in which case the holder keeps no avatar views.
    ChannelOverlayHolder channelOverlayHolder = new ChannelOverlayHolder((SimpleVideoLayout) rootView.findViewById(R.id.layout_container),
        (IgImageButton) rootView.findViewById(R.id.image_preview),
        (ImageView) rootView.findViewById(R.id.image_preview_overlay_background),
        rootView.findViewById(R.id.video_overlay),
        (BlinkingImageView) rootView.findViewById(R.id.video_overlay_state_icon),
        (ImageView) rootView.findViewById(R.id.video_overlay_video_icon),
        (TextView) rootView.findViewById(R.id.video_overlay_text_header),
        (TextView) rootView.findViewById(R.id.video_overlay_text_title),
        (ViewStub) rootView.findViewById(R.id.video_context_stub),
        (ImageView) rootView.findViewById(R.id.pressed_state_overlay),
        (ViewStub) rootView.findViewById(R.id.profile_image_layout_stub),
        keepCase);
    return channelOverlayHolder;
  }

  /**
   * Associates model data to a holder view
   * @param imageLoadListener Passes information for the item image loading
   */
  public static void bind(UserSession userSession, FeedItem feedItem, ChannelOverlayModel channelOverlayModel, boolean canAutoplayVideo, ChannelOverlayHolder holder, int position, int loadReason,
      boolean isTwoColumns, boolean renderedOffScreen, ImageListener imageListener, ImageLoadListener imageLoadListener, AnalyticsSession analyticsSession) {
    Resources resources = holder.container.getResources();
    // Grid spacing applies only in the two-column layout; a single column gets zero.
    DisplayUtil.applySpacing(holder.container, isTwoColumns ? resources.getDimensionPixelSize(R.dimen.photo_grid_spacing) : 0);
    ContentDescriptions.applyDescription(holder.container, feedItem, position);
    // A new callback on each bind captures this item, position and load reason, replacing the one
    // from an earlier bind of the same holder.
    holder.imagePreview.extraLoadListener = new ImageLoadCallback(imageLoadListener, feedItem, holder, position, loadReason);
    ((IgImageView) holder.imagePreview).moduleName = analyticsSession.getModuleName();
    // Clears any animation still running on a recycled preview before its new image is set.
    holder.imagePreview.clearAnimation();
    ((IgImageView) holder.imagePreview).imageListener = imageListener;

    // A thumbnail URI takes precedence over the image picked for the context.
    if (feedItem.hasThumbnailUri()) {
      holder.imagePreview.setUrl(feedItem.thumbnailUri.toString());
    } else {
      holder.imagePreview.setUrl(feedItem.getImageForContext(holder.imagePreview.getContext()).url);
    }

    // Off-screen renders keep the preview GONE, though its URL is still set above.
    holder.imagePreview.setVisibility(renderedOffScreen ? View.GONE : View.VISIBLE);

    String headerText = channelOverlayModel.header;
    if (!TextUtils.isEmpty(headerText)) {
      com.facebook.x.a.a.b.a dialogConfig = LiveManagers.forSession(userSession).getConfig();
      if (dialogConfig.d.contains("ig_video_nux")
          || dialogConfig.d.contains("ig_video_setting")) {
        // Zero-rated video features replace the header text
        headerText = holder.headerText.getContext().getResources().getString(R.string.zero_rating_video_text);
      }
      Locale locale = resources.getConfiguration().locale;
      // Upper-cased with the resources' locale unless keepCase is set, e.g. "new" shows as "NEW".
      holder.headerText.setText(!holder.keepCase ? headerText.toUpperCase(locale) : headerText);
      holder.headerText.setVisibility(View.VISIBLE);
    } else {
      holder.headerText.setVisibility(View.GONE);
    }

    String title = channelOverlayModel.title;
    if (!TextUtils.isEmpty(title)) {
      holder.titleText.setText(title);
      holder.titleText.setVisibility(View.VISIBLE);
    } else {
      holder.titleText.setVisibility(View.GONE);
    }

    String subtitle = channelOverlayModel.subtitle;
    if (!TextUtils.isEmpty(subtitle)) {
      holder.subtitleHolder.getView().setText(subtitle);
      holder.subtitleHolder.setVisibility(View.VISIBLE);
    } else {
      holder.subtitleHolder.setVisibility(View.GONE);
    }

    // Blinks only for a video item that is on screen and allowed to autoplay; a photo item never
    // blinks, whatever the model says.
    boolean isVisible = (feedItem.mediaType == MediaType.VIDEO) && !renderedOffScreen && canAutoplayVideo;
    holder.videoOverlayStateIcon.setBlinking(isVisible);

    boolean overlayIconHasAction = channelOverlayModel.videoOverlayVisible;
    // Visibility is separate from blinking and comes only from the model.
    holder.videoOverlayStateIcon.setVisibility(overlayIconHasAction ? View.VISIBLE : View.GONE);

    boolean dividerIsVisible = channelOverlayModel.dividerVisible;
    // The model's dividerVisible flag sets the videoIcon's visibility.
    holder.videoIcon.setVisibility(dividerIsVisible ? View.VISIBLE : View.GONE);

    // A non-empty profileImageUrl shows the avatar; an empty one hides the stub if there is one.
    boolean isProfileImageLoaded = !TextUtils.isEmpty(channelOverlayModel.profileImageUrl);
    if (isProfileImageLoaded) {
      String profileImageUrl = channelOverlayModel.profileImageUrl;
      int badgeIcon = channelOverlayModel.badgeIcon;
      int badgeTintColor = channelOverlayModel.badgeTintColor;
      boolean profileImageReady = false;
      // A holder built without a profile stub cannot show an avatar, so the URL and badge are
      // ignored.
      if (holder.profileImageStub == null) {
        profileImageReady = false;
      } else if (holder.profileImageStub.inflatedView != null) {
        // Already inflated on an earlier bind, so the avatar and badge views are set.
        profileImageReady = true;
      } else {
        // First use: the stub is shown and the avatar and badge views are looked up from it once,
        // with the badge icon sized at 0.65.
        holder.profileImageStub.setVisibility(View.VISIBLE);
        holder.profileImage = (CircularImageView) holder.profileImageStub.getView().findViewById(R.id.profile_picture);
        holder.profileBadge = (BadgeIconView) holder.profileImageStub.getView().findViewById(R.id.profile_picture_badge);
        holder.profileBadge.setIconSizeFactor(0.65f);
        profileImageReady = true;
      }
      if (profileImageReady) {
        holder.profileImageStub.setVisibility(View.VISIBLE);
        holder.profileImage.setUrl(profileImageUrl);
        // A badgeIcon of 0 means no badge; otherwise the icon and its tint resource are applied.
        if (badgeIcon == 0) {
          holder.profileBadge.setVisibility(View.GONE);
        } else {
          holder.profileBadge.setVisibility(View.VISIBLE);
          holder.profileBadge.setIconDrawable(badgeIcon);
          holder.profileBadge.setIconTintColorResource(badgeTintColor);
        }
      }
    } else {
      if (holder.profileImageStub != null) {
        holder.profileImageStub.setVisibility(View.GONE);
      }
    }

    // The scrim shows when the header or title is visible, and whenever keepCase is false, even if
    // both texts are hidden.
    boolean isOverlayVisible =
        (holder.headerText.getVisibility() == View.VISIBLE) || (holder.titleText.getVisibility() == View.VISIBLE)
            || !holder.keepCase;
    holder.imageOverlayBackground.setVisibility(isOverlayVisible ? View.VISIBLE : View.GONE);

    // Sizes are not measured yet during bind, so the scrim size and title font are set just before
    // the next draw; every bind adds a fresh listener.
    holder.videoOverlay.getViewTreeObserver().addOnPreDrawListener(new OverlayPreDrawListener(holder, isOverlayVisible, title));

    // Replaces any touch listener from an earlier bind of this container.
    holder.container.setOnTouchListener(new OverlayTouchListener(holder));
  }
}
