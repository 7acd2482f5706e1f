package com.bririnix.reels.model;

import com.bririnix.reels.mention.ReelMention;
import com.bririnix.feed.logging.model.LoggableItem;
import android.content.Context;

import com.bririnix.feed.impression.model.ImpressionItem;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.ad.MediaAdInfo;
import com.bririnix.video.player.playback2.MediaSource;
import com.dalnera.model.mediatype.Audience;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.model.mediatype.MediaVariant;
import com.dalnera.model.mediatype.ReelMediaType;
import com.bririnix.reels.sticker.ReelItemKind;
import com.bririnix.reels.sticker.ReelSticker;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One item of a reel as the viewer shows it: a photo or video of the story (media), a live
 * broadcast or its replay (broadcast), or one of the viewer's own uploads still pending.
 */
public class ReelItem implements ImpressionItem, LoggableItem, MediaSource {
    public final Reel reel;
    public final String reelId;
    public final String id;
    public final ItemType itemType;
    public final FeedItem media;
    public final LiveBroadcastItem broadcast;
    public final PendingMedia pendingMedia;
    public final User owner;
    public final String ownerId;
    /** Same as owner: whose avatar the item's header shows. */
    public final User avatar;
    /** Its story fields (stickers, viewers, flags); empty for broadcasts and uploads. */
    public final ReelItemDetails details;
    /** The same details, under the name the viewer's binders read. */
    public final ReelItemDetails attributes;
    /** The id of the reel the item is shown in, as logged for a redirect's source. */
    public final String sourceName;
    public final ItemUrls urls;
    /** The item may not be opened further (no owner link, no replies). */
    public boolean locked;
    /** Hidden by the viewer ("hide from"), so that it is skipped. */
    public boolean hidden;
    /** Dismissed by the viewer (an ad or suggestion hidden), so that it is not counted. */
    public boolean dismissed;
    /** The multi-author stories that count this item's views, and who took a screenshot (ids). */
    public final List<ReelAggregate> aggregates;
    public final List<String> unviewed = new ArrayList<String>();

    public ReelItem(Reel reel, FeedItem media) {
        this(reel, media.isSponsored() ? ItemType.AD : ItemType.MEDIA, media.id, media, null, null, media.getUser());
    }

    public ReelItem(Reel reel, LiveBroadcastItem broadcast) {
        this(reel, broadcast.status != null && broadcast.status.isEnded() ? ItemType.LIVE_REPLAY : ItemType.LIVE,
                broadcast.id, null, broadcast, null, broadcast.broadcaster);
    }

    public ReelItem(Reel reel, PendingMedia pendingMedia) {
        this(reel, ItemType.PENDING, pendingMedia.key, null, null, pendingMedia,
                reel.owner == null ? null : reel.owner.getUser());
    }

    private ReelItem(Reel reel, ItemType itemType, String id, FeedItem media, LiveBroadcastItem broadcast,
            PendingMedia pendingMedia, User owner) {
        this.reel = reel;
        this.reelId = reel.id;
        this.itemType = itemType;
        this.id = id;
        this.media = media;
        this.broadcast = broadcast;
        this.pendingMedia = pendingMedia;
        this.owner = owner;
        this.ownerId = owner == null ? null : owner.getId();
        this.avatar = owner;
        ReelItemDetails parsed = media == null ? null : reel.itemDetails.get(media.id);
        this.details = parsed != null ? parsed : new ReelItemDetails();
        this.attributes = details;
        this.sourceName = reel.id;
        this.urls = new ItemUrls(media == null ? null : media.imageVersions);
        this.locked = details.locked;
        this.aggregates = details.aggregates;
    }

    /** What analytics log the item as: its media, or the item itself (a broadcast, an upload). */
    public LoggableItem getLoggable() {
        return media != null ? media : this;
    }

    @Override
    public String getId() {
        return id;
    }

    /** What the player loads: the media's video, or the broadcast's stream or replay. */
    @Override
    public MediaAdInfo getMediaInfo() {
        if (media != null) {
            return media.getVideoSource();
        }
        return broadcast == null ? null : broadcast.getVideoSource();
    }

    /** A broadcast still on the air runs in real time: no seeking, and stalls are watched. */
    @Override
    public boolean isTimeBased() {
        return itemType == ItemType.LIVE;
    }

    /** Only a broadcast's replay may be moved through. */
    @Override
    public boolean isSeekable() {
        return itemType == ItemType.LIVE_REPLAY;
    }

    /** An upload not yet on the server plays from its local file. */
    @Override
    public boolean isDirectUrl() {
        return getUrl() != null;
    }

    @Override
    public String getUrl() {
        return pendingMedia == null ? null : pendingMedia.videoFilePath;
    }

    public boolean isVideo() {
        return media != null ? media.isVideo() : broadcast != null;
    }

    public boolean isAd() {
        return itemType == ItemType.AD || itemType == ItemType.BRANDED;
    }

    public boolean isSponsored() {
        return isAd() || (media != null && media.isSponsored());
    }

    public boolean hasBroadcast() {
        return broadcast != null;
    }

    /** Whether the item is on the server: everything but an upload not yet configured. */
    public boolean isUploaded() {
        return pendingMedia == null || pendingMedia.isFinished();
    }

    public String getPreviewUrl(Context context) {
        return getImageUrl(context);
    }

    public boolean isPendingUpload() {
        return itemType == ItemType.PENDING;
    }

    /** Seconds since the epoch when the item was posted or went live; an upload not yet posted, when it was made. */
    public long getTimestamp() {
        if (media != null) {
            return media.takenAt;
        }
        if (pendingMedia != null) {
            return pendingMedia.timeCreated / 1000;
        }
        return broadcast != null ? broadcast.startTime : 0;
    }

    public long getTakenAt() {
        return getTimestamp();
    }

    /** How long the item plays, in milliseconds: a video its length, a photo five seconds. */
    public long getDuration() {
        if (media != null && media.isVideo() && media.videoDuration > 0) {
            return (long) (media.videoDuration * 1000);
        }
        return 5000;
    }

    /** The video to play, or null for a photo. */
    public MediaAdInfo getVideoSource() {
        if (media != null) {
            return media.isVideo() ? media.getVideoSource() : null;
        }
        return broadcast != null ? broadcast.getVideoSource() : null;
    }

    public MediaAdInfo getPlaybackMedia() {
        return getVideoSource();
    }

    public String getImageUrl(Context context) {
        if (media != null) {
            return media.getImageUrl(context.getResources().getDisplayMetrics().widthPixels);
        }
        return broadcast != null ? broadcast.getCoverImageUrl() : null;
    }

    /** The image of the item nearest the given width in pixels. */
    public String getUrl(int width) {
        if (media != null) {
            return media.getImageUrl(width);
        }
        return broadcast != null ? broadcast.getCoverImageUrl() : null;
    }

    public String getThumbnailUrl(int width) {
        return getUrl(width);
    }

    public boolean hasNoThumbnail() {
        return getUrl(0) == null;
    }

    public float getAspectRatio() {
        return media != null ? media.getAspectRatio() : 9f / 16f;
    }

    public String getTrackingToken() {
        return media == null ? null : media.getTrackingToken();
    }

    /** Whether the viewer owns the item. */
    public boolean isOwnedByViewer() {
        return reel.isOwn;
    }

    /** Whether it is the last item of its reel. */
    public boolean isLastItem() {
        java.util.List<ReelItem> items = reel.getItems();
        return !items.isEmpty() && items.get(items.size() - 1) == this;
    }

    /** The object the item shows: its FeedItem, broadcast or pending media. */
    public Object getModel() {
        if (media != null) {
            return media;
        }
        return broadcast != null ? broadcast : pendingMedia;
    }

    /** Whether the item was shared with close friends only (its reel or the media itself). */
    public boolean isCloseFriendsOnly() {
        return reel.closeFriends || (media != null && media.closeFriends);
    }

    public Audience getAudience() {
        return isCloseFriendsOnly() ? Audience.FAVORITES : Audience.DEFAULT;
    }

    public MediaVariant getMediaVariant() {
        return isCloseFriendsOnly() ? MediaVariant.FAVORITES : MediaVariant.DEFAULT;
    }

    public ReelMediaType getSourceType() {
        return isCloseFriendsOnly() ? ReelMediaType.FAVORITES : ReelMediaType.DEFAULT;
    }

    /** The item's kind of media: a broadcast is LIVE (value 4), else a video or a photo. */
    public MediaType getMediaType() {
        if (broadcast != null) {
            return MediaType.LIVE;
        }
        return isVideo() ? MediaType.VIDEO : MediaType.PHOTO;
    }

    /** How many people have seen the item (a live broadcast: are watching it). */
    public int getViewerCount() {
        if (details.viewerCount > 0) {
            return details.viewerCount;
        }
        if (media != null) {
            return media.viewCount == null ? 0 : media.viewCount.intValue();
        }
        return broadcast != null ? broadcast.viewerCount : 0;
    }

    public int getViewCount() {
        return getViewerCount();
    }

    public boolean isShareable() {
        return media != null && media.shareable;
    }

    public boolean isReshareDisabled() {
        return !isShareable();
    }

    /** The sponsor of a branded-content item (its media's sponsor tag), or null. */
    public FeedItem.SponsorInfo getSponsorInfo() {
        return media == null ? null : media.getSponsorInfo();
    }

    /** A branded-content item, labelled with its sponsor. */
    public boolean hasSponsorTag() {
        return getSponsorInfo() != null;
    }

    public boolean hasAttribution() {
        return media != null && media.appAttribution != null;
    }

    public String getMiniPreviewPayload() {
        return media == null ? null : media.previewPayload;
    }

    public String getSubtitle() {
        return media == null ? null : media.subtitle;
    }

    /** The paid-for disclaimer of a political ad, shown in a banner. */
    public String getBannerText() {
        return media == null ? null : media.politicalContext;
    }

    public boolean hasCta() {
        return media != null && media.ctaLink != null;
    }

    /** Whether this viewer gets the item's action button: an item with a link, not the viewer's own. */
    public boolean canShowAction(UserSession session) {
        return hasCta() && (ownerId == null || !ownerId.equals(session.userId));
    }

    /** Not hidden by the viewer. */
    public boolean isVisible() {
        return !hidden;
    }

    /**
     * Impressions are logged for items on the server, not for uploads (an upload's item stays one
     * when it posts while shown) or placeholders.
     */
    public boolean isTrackable() {
        return itemType != ItemType.PENDING && itemType != ItemType.PLACEHOLDER;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReelItem && itemType == ((ReelItem) other).itemType
                && String.valueOf(id).equals(String.valueOf(((ReelItem) other).id));
    }

    @Override
    public int hashCode() {
        return String.valueOf(id).hashCode();
    }

    /** Who saw the item, as far as fetched (the owner's view). */
    public List<User> getViewers() {
        return details.viewers;
    }

    /** Replaces the viewers with a freshly fetched first page, and the total count. */
    public void setViewers(List<User> viewers, int total) {
        details.viewers.clear();
        details.viewers.addAll(viewers);
        details.viewerCount = Math.max(total, viewers.size());
    }

    /** The stickers of one kind on the item; empty when it has none. */
    public List<ReelSticker> getItemsOfKind(ReelItemKind kind) {
        List<ReelSticker> list = details.stickers.get(kind);
        return list == null ? Collections.<ReelSticker>emptyList() : list;
    }

    public List<ReelSticker> getStickers(ReelItemKind kind) {
        return getItemsOfKind(kind);
    }

    /** The stickers that say what the item is about: its polls, locations and hashtags. */
    public List<ReelSticker> getContextItems() {
        List<ReelSticker> items = new ArrayList<ReelSticker>();
        items.addAll(getItemsOfKind(ReelItemKind.POLLING));
        items.addAll(getItemsOfKind(ReelItemKind.LOCATION));
        items.addAll(getItemsOfKind(ReelItemKind.HASHTAG));
        return items;
    }

    public boolean skipVideoPrefetch() {
        return details.skipVideoPrefetch;
    }

    public boolean isReshared() {
        return details.reshared;
    }

    /** When the reshared item was archived, in seconds since the epoch; null when it was not. */
    public Long getArchivedTime() {
        return details.archivedAt;
    }

    /** A placeholder shown before the reel's items are fetched. */
    public boolean isPreloaded() {
        return itemType == ItemType.PLACEHOLDER;
    }

    /** The smaller image to show while the full one loads. */
    public String getFallbackImage() {
        return media == null ? null : media.getImageUrl(0);
    }

    public List<String> getImageFallbacks() {
        String fallback = getFallbackImage();
        return fallback == null ? Collections.<String>emptyList() : Collections.singletonList(fallback);
    }

    /** The item's mentions, the tappable tags that the page's overlay places over the media. */
    public List<ReelMention> getOverlayInfo() {
        return details.mentions;
    }

    /** Whether a warning covers the item for this viewer (an owner sees their own item plainly). */
    public boolean hasOverlayFor(UserSession session) {
        return details.overlayText != null && (ownerId == null || !ownerId.equals(session.userId));
    }

    /**
     * Whether the item carries a link to open (its call to action): the toolbar then shows its
     * caption or "See more" instead of the reply hint, and a tap on it opens the link.
     */
    public boolean isComposerAvailable() {
        return !locked && itemType == ItemType.MEDIA && (media.ctaLink != null || (reel != null && reel.linkInfo != null));
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public boolean isInternalOnly() {
        return details.internalOnly;
    }

    public boolean isSaveDisabled() {
        return details.saveDisabled;
    }
}
