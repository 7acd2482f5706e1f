/*
 * Mutable state holder with two string-keyed FeedItem maps, one for archived and one for
 * unarchived reels, plus changed, loading and saving flags that start false.
 */
package com.bririnix.archive.manager;

import com.bririnix.feed.items.FeedItem;

import java.util.HashMap;
import java.util.Map;

public final class ArchiveState
{
    public final Map<String, FeedItem> archivedReels;
    public final Map<String, FeedItem> unarchivedReels = new HashMap<>();
    public boolean changed;
    public boolean loading;
    public boolean saving;

    public ArchiveState()
    {
        archivedReels = new HashMap<>();
        changed = false;
        loading = false;
        saving = false;
    }
}
