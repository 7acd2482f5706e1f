package com.bririnix.reels.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * One reel as the viewer pages through it: the cached reel, where it sits among the viewer's reels
 * (index), and which of its items is showing (position). Items whose ids are in skippedItemIds are
 * left out of the pages.
 */
public class ReelViewModel {
    public final CachedReel reel;
    /** The reel's place in the viewer's list, or -1 when it stands alone. */
    public int index;
    /** The item showing, an index into getItems(). */
    public int position;
    /** An entry the app put in among the server's reels (an ad), not one the viewer opened. */
    public final boolean injected;
    public final Set<String> skippedItemIds;
    /** The reels the viewer was opened with, when it pages on to the next one. */
    public List<Reel> reels;
    /** Set once every item has been shown, so nothing more is preloaded for it. */
    public boolean completed;
    /** Whether the last page offers a suggested reel to watch next. */
    public boolean showSuggestion;
    /** The badge of the owner's avatar: a pulse while the reel is live. */
    public ReelBadgeKind badgeKind = ReelBadgeKind.NONE;
    /** The item the reel was entered at (its first unseen one), logged as the reel's start. */
    public final int offset;
    /** The kind of reel, logged as its category: "user", "highlight" or "archive_day". */
    public final String container;
    /** The viewer's own story while it holds only uploads in progress. */
    public boolean isPending;

    public ReelViewModel(CachedReel reel) {
        this(reel, -1);
    }

    public ReelViewModel(CachedReel reel, int index) {
        this(reel, index, false);
    }

    public ReelViewModel(CachedReel reel, int index, boolean injected) {
        this(reel, index, injected, Collections.<String>emptySet());
    }

    public ReelViewModel(CachedReel reel, int index, boolean injected, Set<String> skippedItemIds) {
        this.reel = reel;
        this.index = index;
        this.injected = injected;
        this.skippedItemIds = skippedItemIds;
        this.position = reel.getStartIndex();
        this.offset = this.position;
        this.container = reel.storyType.name().toLowerCase(java.util.Locale.US);
        refresh();
    }

    public List<ReelItem> getItems() {
        List<ReelItem> items = reel.getItems();
        if (skippedItemIds.isEmpty()) {
            return items;
        }
        List<ReelItem> shown = new ArrayList<ReelItem>(items.size());
        for (ReelItem item : items) {
            if (!skippedItemIds.contains(item.id)) {
                shown.add(item);
            }
        }
        return shown;
    }

    public int getItemCount() {
        return getItems().size();
    }

    public List<ReelItem> getMedia() {
        return getItems();
    }

    public int getMediaCount() {
        return getItemCount();
    }

    public ReelItem getMediaAt(int i) {
        return getItems().get(i);
    }

    public int indexOf(ReelItem item) {
        return getItems().indexOf(item);
    }

    public int getIndex(ReelItem item) {
        return indexOf(item);
    }

    public int getPosition(ReelItem item) {
        return indexOf(item);
    }

    public void setPosition(int position) {
        this.position = position;
        refresh();
    }

    /** The item showing, or null while the reel has none loaded. */
    public ReelItem getCurrentItem() {
        List<ReelItem> items = getItems();
        return items.isEmpty() ? null : items.get(position);
    }

    public ReelItem getItem() {
        return getCurrentItem();
    }

    public ReelItem getReelItem() {
        return getCurrentItem();
    }

    /** What the adapter entry stands for: the item showing, or the reel while it has none. */
    public Object getPayload() {
        ReelItem item = getCurrentItem();
        return item != null ? item : reel;
    }

    /** Keeps the position on an item after the reel's items changed (loaded, deleted, added). */
    public void refresh() {
        int count = getItems().size();
        position = count == 0 ? 0 : Math.max(0, Math.min(position, count - 1));
        badgeKind = reel.isLive() ? ReelBadgeKind.PULSE : ReelBadgeKind.NONE;
        isPending = reel.media.isEmpty() && !reel.pendingMedia.isEmpty();
    }

    /** Goes back to the reel's first unseen item. */
    public void reset() {
        position = reel.getStartIndex();
        completed = false;
        refresh();
    }

    public boolean isHighlight() {
        return reel.storyType == ReelStoryType.HIGHLIGHT;
    }

    public boolean isArchive() {
        return reel.storyType == ReelStoryType.ARCHIVE_DAY;
    }

    /** Highlights and archive days show their title in place of the owner's name. */
    /** An injected ad reel (a sponsored story). */
    public boolean isSponsored() {
        return reel.isSponsored();
    }

    /** An archive day's items show the clock time they were taken, not how long ago. */
    public boolean showsClockTime() {
        return isArchive();
    }

    /**
     * Whether the showing item has stickers (polls, locations, hashtags) that the viewer's
     * sticker button lists; its own progress bar then gives way to the button.
     */
    public boolean hasStickerButton() {
        ReelItem item = getCurrentItem();
        return item != null && !item.getContextItems().isEmpty();
    }

    public boolean isTitledReel() {
        return (isHighlight() || isArchive()) && reel.title != null && !reel.title.isEmpty();
    }

    /** The cached reels the viewer pages through (only this one when it was opened alone). */
    public List<CachedReel> getReelTypes() {
        List<CachedReel> list = new ArrayList<CachedReel>();
        if (reels != null) {
            for (Reel other : reels) {
                if (other instanceof CachedReel) {
                    list.add((CachedReel) other);
                }
            }
        }
        if (list.isEmpty()) {
            list.add(reel);
        }
        return list;
    }

    /** A reel the viewer may not act on (its owner blocked them). */
    public boolean isLocked() {
        return reel.isBlocked;
    }
}
