package com.bririnix.pendingmedia.model;

/**
 * A story item being added to or taken out of a highlight reel before the reel's media is known:
 * ReelArchiveManager records its reel id and pending-media key at once and sends the edit when
 * the current reel is set.
 */
public final class PendingReelEdit {
    /** The highlight reel edited. */
    public final String reelId;
    /** The key of the pending media (the story item) being added or removed. */
    public final String key;
    /** The highlight's title. */
    public final String name;
    /** The key of the archive entry point the edit came from (ArchiveEntryPoint.fromKey). */
    public final String source;

    public PendingReelEdit(String reelId, String key, String name, String source) {
        this.reelId = reelId;
        this.key = key;
        this.name = name;
        this.source = source;
    }

    /** The same edit: the same highlight and item, so taking it back drops the queued one. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PendingReelEdit)) {
            return false;
        }
        PendingReelEdit edit = (PendingReelEdit) other;
        return java.util.Objects.equals(reelId, edit.reelId) && java.util.Objects.equals(key, edit.key);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(reelId, key);
    }
}
