package com.bririnix.reels.model;

import com.bririnix.feed.impression.model.ImpressionItem;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.model.link.Link;
import com.dalnera.model.media.MediaDimensions;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A reel: one owner's story (or highlight, or archive day), with its items in order, what the
 * viewer has seen of it, and its live or replayed broadcast if any. ReelParser reads it from the
 * API's JSON; ReelCache keeps one per id.
 */
public class Reel implements ImpressionItem {
    /** A line the tray shows under the owner's name, e.g. who else is in a shared story. */
    public static class SubtitleInfo {
        public String text;
    }

    /** The people whose posts a group story gathers. */
    public static class Group {
        public final List<User> members = new ArrayList<User>();
    }

    public String id;
    public ReelMedia owner;
    /** The owner when the reel is a user's, else null (a hashtag's reel). */
    public User user;
    public SubtitleInfo subtitleInfo;
    public Group group;
    /** The story's link (swipe up), if it has one. */
    public Link linkInfo;
    /** The item whose image stands for the reel, e.g. a highlight's cover; the first by default. */
    public FeedItem coverMedia;
    /** The viewer's items that are also in one of the owner's highlights. */
    public final List<FeedItem> highlightItems = new ArrayList<FeedItem>();
    /** Ids of the media the viewer has seen, those not newer than seenTimestamp. */
    public final Set<String> seenItems = new HashSet<String>();
    public ReelStoryType storyType = ReelStoryType.USER;
    public String title;
    /** The reel's own caption (a highlight's), shown under the owner when an item has none; null when unset. */
    public String caption;
    /** The items, built from media, broadcast and pending uploads; see {@link #getItems()}. */
    public final List<ReelItem> items = new ArrayList<ReelItem>();
    /** The story's photos and videos as the server sent them. */
    public final List<FeedItem> media = new ArrayList<FeedItem>();
    /** The story fields of each of media, by media id. */
    public final java.util.Map<String, ReelItemDetails> itemDetails = new java.util.HashMap<String, ReelItemDetails>();
    /** The viewer's own uploads that are not yet part of the story. */
    public final List<PendingMedia> pendingMedia = new ArrayList<PendingMedia>();
    public LiveBroadcastItem liveBroadcast;
    /** Every broadcast of the reel; liveBroadcast is the first. */
    public final List<LiveBroadcastItem> liveBroadcasts = new ArrayList<LiveBroadcastItem>();
    /** A finished broadcast that the tray shows as if live. */
    public LiveBroadcastItem pseudoLive;
    /** An injected ad reel's ad: its first sponsored media; null for other reels. adInfo is the same. */
    public FeedItem ad;
    public FeedItem adInfo;
    /** Finished broadcasts that can be watched as replays. */
    public ReelTrayEntry postLive;
    /** Seconds since the epoch of the newest item; 0 when unknown. */
    public long latestReelMedia;
    /** Seconds since the epoch of the newest item the viewer has seen. */
    public long seenTimestamp;
    /** Seconds since the epoch when the story expires; 0 for reels that do not expire. */
    public long expiringAt;
    /** How many items the server says the reel has, before they are loaded. */
    public int mediaCount;
    public int preloadCount;
    public boolean seen;
    public boolean hidden;
    public boolean muted;
    public boolean sponsored;
    public boolean isOwn;
    public boolean isPendingStory;
    /** Whether the story is shared with the owner's close friends only. */
    public boolean closeFriends;
    /** Whether the viewer may reply to the story, and share its items. */
    public boolean replyable = true;
    public boolean shareable;

    public ReelMedia getOwner() {
        return owner;
    }

    public String getId() {
        return id;
    }

    public String getOwnerId() {
        return owner == null ? null : owner.getId();
    }

    /** The items to show: the live broadcast first, then the replays, the media, and pending uploads. */
    public List<ReelItem> getItems() {
        if (items.isEmpty()) {
            if (liveBroadcast != null) {
                items.add(new ReelItem(this, liveBroadcast));
            }
            if (postLive != null && postLive.broadcasts != null) {
                for (LiveBroadcastItem replay : postLive.broadcasts) {
                    items.add(new ReelItem(this, replay));
                }
            }
            for (FeedItem feedItem : media) {
                items.add(new ReelItem(this, feedItem));
            }
            for (PendingMedia pending : pendingMedia) {
                items.add(new ReelItem(this, pending));
            }
        }
        return items;
    }

    public List<ReelItem> getMediaItems() {
        return getItems();
    }

    public List<ReelItem> getMedia() {
        return getItems();
    }

    public ReelItem getItem(int index) {
        return getItems().get(index);
    }

    public int getItemCount() {
        return getItems().size();
    }

    public boolean hasMedia() {
        return !media.isEmpty() || mediaCount > 0 || liveBroadcast != null;
    }

    /** Whether the items have been fetched, not only counted (the own uploads waiting to post need no fetch). */
    public boolean isLoaded() {
        return liveBroadcast != null || postLive != null || ((!media.isEmpty() || !pendingMedia.isEmpty()) && media.size() >= mediaCount);
    }

    public boolean isFullyLoaded() {
        return isLoaded();
    }

    public boolean isSeen() {
        return seen || (latestReelMedia > 0 && seenTimestamp >= latestReelMedia);
    }

    public boolean hasUnseen() {
        return !isSeen();
    }

    public boolean isCloseFriends() {
        return closeFriends;
    }

    public String getCoverUrl() {
        return getAvatarUrl();
    }

    public String getCoverImage() {
        return getAvatarUrl();
    }

    /** Notes that an item posted at this time (seconds) was seen. */
    public void recordTimestamp(long timestamp) {
        seenTimestamp = Math.max(seenTimestamp, timestamp);
        syncSeenItems();
    }

    /** Adds the media not newer than seenTimestamp to seenItems. */
    void syncSeenItems() {
        for (FeedItem item : media) {
            if (item.id != null && item.takenAt <= seenTimestamp) {
                seenItems.add(item.id);
            }
        }
    }

    /** The cover's thumbnail. */
    public MediaDimensions getThumbnail() {
        FeedItem cover = coverMedia != null ? coverMedia : media.isEmpty() ? null : media.get(0);
        return cover == null ? null : cover.getThumbnail();
    }

    /** A reel counts as impressed once its items are loaded. */
    public boolean isImpressed() {
        return isLoaded();
    }

    /** A muted reel is drawn dimmed in the tray. */
    public boolean isDimmed() {
        return muted;
    }

    /** Takes the reel's first sponsored media as its ad (see ReelParser). */
    public void setAd(FeedItem media) {
        ad = media;
        adInfo = media;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public boolean isOwnReel() {
        return isOwn;
    }

    public boolean isLive() {
        return liveBroadcast != null;
    }

    public boolean isExpired() {
        return expiringAt > 0 && expiringAt <= System.currentTimeMillis() / 1000;
    }

    /** A reel is worth showing while it has something to show and has not expired. */
    public boolean isValid() {
        return !isExpired() && (hasMedia() || postLive != null || !pendingMedia.isEmpty());
    }

    /** Whether one of the viewer's own uploads for this story has failed. */
    public boolean hasFailedUpload() {
        for (PendingMedia pending : pendingMedia) {
            // Neither configured nor still uploading or waiting for a retry.
            if (!pending.isFinished() && !pending.isInFlight()) {
                return true;
            }
        }
        return false;
    }

    /** A pending story all of whose uploads failed. */
    public boolean isFailed() {
        return isPendingStory && media.isEmpty() && !pendingMedia.isEmpty() && hasFailedUpload();
    }

    /** The first item the viewer has not seen yet, or 0 when all are seen. */
    public int getStartIndex() {
        List<ReelItem> list = getItems();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTimestamp() > seenTimestamp) {
                return i;
            }
        }
        return 0;
    }

    public int getCurrentIndex() {
        return getStartIndex();
    }

    public long getLatestReelMediaTime() {
        return latestReelMedia;
    }

    public String getAvatarUrl() {
        return owner == null ? null : owner.getAvatarUrl();
    }

    public String getProfilePictureUrl() {
        return getAvatarUrl();
    }

    public String getProfileImageUrl() {
        return getAvatarUrl();
    }

    /** The title of a highlight, else the owner's name. */
    public String getSubtitle() {
        return title != null ? title : owner == null ? null : owner.getName();
    }

    /** Copies everything the server sent for this reel from a freshly parsed one. */
    public void setReel(Reel other) {
        owner = other.owner;
        user = other.user;
        subtitleInfo = other.subtitleInfo;
        group = other.group;
        linkInfo = other.linkInfo;
        coverMedia = other.coverMedia;
        highlightItems.clear();
        highlightItems.addAll(other.highlightItems);
        liveBroadcasts.clear();
        liveBroadcasts.addAll(other.liveBroadcasts);
        pseudoLive = other.pseudoLive;
        replyable = other.replyable;
        shareable = other.shareable;
        storyType = other.storyType;
        title = other.title;
        caption = other.caption;
        media.clear();
        media.addAll(other.media);
        itemDetails.clear();
        itemDetails.putAll(other.itemDetails);
        liveBroadcast = other.liveBroadcast;
        postLive = other.postLive;
        latestReelMedia = other.latestReelMedia;
        seenTimestamp = Math.max(seenTimestamp, other.seenTimestamp);
        expiringAt = other.expiringAt;
        mediaCount = other.mediaCount;
        preloadCount = other.preloadCount;
        muted = other.muted;
        closeFriends = other.closeFriends;
        sponsored = other.sponsored;
        setAd(other.ad);
        seen = other.seen;
        items.clear();
        syncSeenItems();
    }
}
