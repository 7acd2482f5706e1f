/*
 * Holds the fixed text, image and visibility values that ChannelOverlayBinder applies to one
 * channel overlay, copied once from a ChannelOverlayModelBuilder.
 */
package com.bririnix.discovery.item.model;

/**
 * Defines the model used to display a channel item overlay
 */
public final class ChannelOverlayModel {

  public final String header;
  public final String title;
  public final String subtitle;
  public final String profileImageUrl;
  public final int badgeIcon;
  public final int badgeTintColor;
  public final boolean videoOverlayVisible;
  public final boolean dividerVisible;
  
  public ChannelOverlayModel(ChannelOverlayModelBuilder channelOverlayModelBuilder) {
    // Null strings become empty, so the binder's TextUtils.isEmpty checks treat missing and blank
    // values alike and hide the matching view.
    header = channelOverlayModelBuilder.header != null ? channelOverlayModelBuilder.header : "";
    title = channelOverlayModelBuilder.title != null ? channelOverlayModelBuilder.title : "";
    subtitle = channelOverlayModelBuilder.subtitle != null ? channelOverlayModelBuilder.subtitle : "";
    profileImageUrl =
        channelOverlayModelBuilder.profileImageUrl != null ? channelOverlayModelBuilder.profileImageUrl : "";
    // Primitives are copied as is; the binder hides the badge when badgeIcon is 0.
    badgeIcon = channelOverlayModelBuilder.badgeIcon;
    badgeTintColor = channelOverlayModelBuilder.badgeTintColor;
    videoOverlayVisible = channelOverlayModelBuilder.videoOverlayVisible;
    dividerVisible = channelOverlayModelBuilder.dividerVisible;
  }
}
