package com.bririnix.reels.model;

/**
 * A reel as the app keeps it in ReelCache: the server's reel (see {@link #setReel}) and what the
 * app knows beside it, such as where it sits in the tray and whether it is loading. Reels sort
 * the way the tray shows them: the viewer's own first, then live ones, then unseen before seen,
 * newest first.
 */
public class CachedReel extends TrayReel implements Comparable<CachedReel> {
    /** Whether the reel's items are being fetched. */
    public boolean isLoading;
    /** Whether the reel was read from the cache rather than fetched in this session. */
    public boolean isFromCache;
    public boolean isBlocked;
    /** Hidden from the tray without being muted, e.g. a story the viewer has hidden from. */
    public boolean isSuppressed;
    /** Part of a group of reels that the tray shows together, and whether it starts a new one. */
    public boolean grouped;
    public boolean startsNewGroup;
    /** Where the reel sits in the tray. */
    public long position;
    /** The item the viewer was at when the reel was last closed. */
    public int initialIndex;

    public CachedReel(String id, ReelMedia owner, boolean isOwn) {
        this.id = id;
        this.owner = owner;
        this.isOwn = isOwn;
        syncTrayFields();
    }

    /** The item the viewer left off at, or the first unseen one. */
    @Override
    public int getStartIndex() {
        return initialIndex > 0 && initialIndex < getItems().size() ? initialIndex : super.getStartIndex();
    }

    /** Marks the viewer's response (reply or reaction) hidden, so that the reel is not shown again. */
    public void markResponseHidden() {
        hidden = true;
    }

    /** Forgets the built items, so that the next getItems() builds them again from the data. */
    public void notifyChanged() {
        items.clear();
    }

    public int getCount() {
        return getItems().size();
    }

    public int getSize() {
        return media.size();
    }

    @Override
    public int compareTo(CachedReel other) {
        if (isOwn != other.isOwn) {
            return isOwn ? -1 : 1;
        }
        if (isLive() != other.isLive()) {
            return isLive() ? -1 : 1;
        }
        if (isSeen() != other.isSeen()) {
            return isSeen() ? 1 : -1;
        }
        return Long.compare(other.latestReelMedia, latestReelMedia);
    }
}
