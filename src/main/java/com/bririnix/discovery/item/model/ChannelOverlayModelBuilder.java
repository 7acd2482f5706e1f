package com.bririnix.discovery.item.model;

/**
 * Collects the values of a channel tile's overlay before {@link ChannelOverlayModel} is made.
 */
public final class ChannelOverlayModelBuilder {
    public String header;
    public String title;
    /** The channel's context line. */
    public String subtitle;
    public String profileImageUrl;
    public int badgeIcon;
    public int badgeTintColor;
    public boolean videoOverlayVisible;
    public boolean dividerVisible;
    /** Whether the tile is drawn large (one per row) or small. */
    public boolean large;
    public boolean small;
}
