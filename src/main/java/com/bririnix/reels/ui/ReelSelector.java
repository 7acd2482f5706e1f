/*
 * Picks which of one tray item's TrayReel entries to open, and summarizes those entries. The
 * constructor requires a non-empty list and allows an entry with a live broadcast in its reel
 * field only as the sole entry; isSingleDecorated detects that case, and the live getters return
 * data only then. computeState classifies the list as all empty, a single live entry, or a
 * per-flag summary of the active entries (those not hidden from the tray), and getSelectedReel
 * maps that summary to one entry.
 */
package com.bririnix.reels.ui;

import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelTrayEntry;
import com.bririnix.reels.model.TrayReel;
import com.bririnix.reels.seen.ReelSeenState;
import com.bririnix.reels.tray.ReelState;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ReelSelector {
    public boolean flagged;
    private final List<TrayReel> reels;

    public ReelSelector(List<TrayReel> reels) {
        boolean valid = true;
        // Double negation: an empty list throws IllegalArgumentException.
        if (!(!reels.isEmpty())) {
            throw new IllegalArgumentException();
        }
        this.reels = reels;
        int decoratedCount = 0;
        Iterator<TrayReel> iterator = reels.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            // Counts entries carrying a live broadcast; e.g. three entries with one live broadcast
            // fail the check below with IllegalStateException.
            if (iterator.next().reel != null) {
                decoratedCount++;
            }
        }
        // A reel with an attached reel is only allowed when it is the only entry
        if (reels.size() > 1 && decoratedCount != 0) {
            valid = false;
        }
        if (!valid) {
            throw new IllegalStateException();
        }
    }

    public final TrayReel getFallbackReel() {
        // Falls back to the first entry when no entry has neither a live broadcast nor a
        // decoration.
        TrayReel reel = findUndecorated();
        if (reel == null) {
            reel = this.reels.get(0);
            if (reel == null) {
                throw new NullPointerException();
            }
        }
        return reel;
    }

    public final TrayReel getSelectedReel() {
        ReelState reelState = computeState();
        if (reelState.allEmpty) {
            // With nothing to watch, the first entry is returned, whatever its decoration or live
            // broadcast.
            return this.reels.get(0);
        }
        // Equivalent to hasDecorated && (hasUnviewedDecorated || !hasUnviewed): a decorated entry
        // wins when one is unviewed or when nothing active is unviewed; an unviewed plain entry
        // alongside only viewed decorated ones goes to the last branch.
        if (reelState.hasDecorated && (reelState.hasUnviewedDecorated || (!reelState.hasUnviewedDecorated && !reelState.hasUnviewed))) {
            // Searches the full list, not only the active entries, and returns the first decorated
            // one.
            for (TrayReel reel : this.reels) {
                if (reel.decoration != null) {
                    return reel;
                }
            }
            throw new IllegalStateException("Invalid Decoration");
        } else if (reelState.singleDecorated) {
            if (isSingleDecorated()) {
                return this.reels.get(0);
            }
            throw new IllegalStateException();
        } else {
            // Returns the first entry with neither a live broadcast nor a decoration; a
            // NullPointerException is thrown when there is none.
            TrayReel undecorated = findUndecorated();
            if (undecorated == null) {
                throw new NullPointerException();
            }
            return undecorated;
        }
    }

    private TrayReel findUndecorated() {
        for (TrayReel reel : this.reels) {
            if (reel.reel == null && reel.decoration == null) {
                return reel;
            }
        }
        return null;
    }

    public final ReelState computeState() {
        ReelState reelState = new ReelState();
        // Checked before the single-live case, so a single live entry with no viewers reports
        // allEmpty instead.
        if (allAreEmpty()) {
            reelState.allEmpty = true;
        } else if (isSingleDecorated()) {
            reelState.singleDecorated = true;
        } else {
            for (TrayReel reel : getActiveReels()) {
                // Outside the two special cases, every active entry must have viewers and no live
                // broadcast, otherwise IllegalStateException is thrown.
                if (reel.getViewers().isEmpty()) {
                    throw new IllegalStateException();
                }
                if (reel.reel != null) {
                    throw new IllegalStateException();
                }
                if (reel.decoration != null) {
                    reelState.hasDecorated = true;
                    if (!reel.isViewed()) {
                        reelState.hasUnviewedDecorated = true;
                    }
                }
                if (!reel.isViewed()) {
                    reelState.hasUnviewed = true;
                }
                // Stays true once any active entry is live.
                reelState.hasLive = reelState.hasLive || reel.isLive();
            }
        }
        return reelState;
    }

    public final List<TrayReel> getActiveReels() {
        // Returns a fresh list on each call, in the original order.
        List<TrayReel> actives = new ArrayList<>();
        for (TrayReel reel : this.reels) {
            if (!reel.isHiddenFromTray()) {
                actives.add(reel);
            }
        }
        return actives;
    }

    public final boolean allAreEmpty() {
        for (TrayReel reel : this.reels) {
            // Any entry with viewers, hidden or not, makes the list non-empty.
            if (!reel.getViewers().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public final boolean isSingleDecorated() {
        if (this.reels.size() == 1 && this.reels.get(0).reel != null) {
            return true;
        }
        return false;
    }

    public final Set<User> getUsers() {
        if (isSingleDecorated()) {
            if (isSingleDecorated()) {
                // Returns an unmodifiable view of the broadcast's users; the other case returns a
                // new, empty, modifiable set.
                return Collections.unmodifiableSet(this.reels.get(0).reel.users);
            }
            throw new IllegalStateException();
        }
        return new HashSet<>();
    }

    /** True when no entry has anything to watch. */
    public final boolean isEmpty() {
        return allAreEmpty();
    }

    /** True when the single entry carries a live broadcast, or an active entry is live. */
    public final boolean isLive() {
        if (isSingleDecorated()) {
            return true;
        }
        for (TrayReel reel : getActiveReels()) {
            if (reel.isLive()) {
                return true;
            }
        }
        return false;
    }

    /** The live broadcast attached to the single entry, or null when there is none. */
    public final LiveBroadcastItem getLiveBroadcast() {
        return isSingleDecorated() ? this.reels.get(0).reel : null;
    }

    /** The users on the live broadcast other than its broadcaster; empty when not live. */
    public final Set<User> getCobroadcasters() {
        Set<User> users = getUsers();
        LiveBroadcastItem broadcast = getLiveBroadcast();
        // Without a broadcast, or with a broadcaster not among the users, the set from getUsers is
        // returned as is.
        if (broadcast == null || broadcast.broadcaster == null || !users.contains(broadcast.broadcaster)) {
            return users;
        }
        // Copied because getUsers may return an unmodifiable set, which would reject remove.
        Set<User> guests = new HashSet<>(users);
        guests.remove(broadcast.broadcaster);
        return guests;
    }

    /**
     * What the viewer has seen of the active entries: unseen items (and whether those are shared
     * with close friends only), and a replay of a past broadcast and whether it started after the
     * viewer last watched one.
     */
    public final ReelSeenState getSeenState() {
        boolean hasUnseenItems = false;
        boolean favorites = false;
        boolean hasReplay = false;
        boolean hasUnseenReplay = false;
        for (TrayReel reel : getActiveReels()) {
            // Only unseen entries that have viewers count, and the close-friends flag is taken
            // from those alone.
            if (reel.hasUnseen() && !reel.getViewers().isEmpty()) {
                hasUnseenItems = true;
                favorites = favorites || reel.isCloseFriends();
            }
            ReelTrayEntry replay = reel.postLive;
            if (replay != null) {
                hasReplay = true;
                if (replay.broadcasts != null) {
                    for (LiveBroadcastItem broadcast : replay.broadcasts) {
                        // One broadcast newer than lastSeenBroadcastTs is enough; with
                        // lastSeenBroadcastTs at 100, start times of 90 and 120 set
                        // hasUnseenReplay.
                        if (broadcast.startTime > replay.lastSeenBroadcastTs) {
                            hasUnseenReplay = true;
                        }
                    }
                }
            }
        }
        ReelSeenState state = new ReelSeenState(hasUnseenItems, hasReplay, hasUnseenReplay);
        state.isFavorites = favorites;
        return state;
    }

    /** The active entries in the form the reel viewer opens (the profile builds them from ReelItem2s). */
    public final List<CachedReel> getReelId() {
        List<CachedReel> items = new ArrayList<>();
        for (TrayReel reel : getActiveReels()) {
            // Every active entry must be a CachedReel, otherwise this cast throws
            // ClassCastException.
            items.add((CachedReel) reel);
        }
        return items;
    }

    /** The entry to open first, as getSelectedReel picks it. */
    public final CachedReel getSourceModule() {
        // The same cast rule as in getReelId applies here to getSelectedReel's result.
        return (CachedReel) getSelectedReel();
    }
}
