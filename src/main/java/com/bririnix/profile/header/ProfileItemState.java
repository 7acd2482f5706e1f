/*
 * Mutable per-row state for a profile list item: position, user, chained users, feed and archive
 * items, reel selector and a user-not-found flag.
 */
package com.bririnix.profile.header;

import com.bririnix.archive.grid.ArchiveItem;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.ui.ReelSelector;
import com.dalnera.user.account.User;

import java.util.List;

public final class ProfileItemState {
    public int position;
    public ArchiveItem archiveItem;
    public User user;
    public List<User> chainedUsers;
    public FeedItem feedItem;
    public ReelSelector reelSelector;
    public boolean userNotFound;
}
