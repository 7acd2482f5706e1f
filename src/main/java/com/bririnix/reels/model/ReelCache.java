package com.bririnix.reels.model;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaFilter;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.common.broadcast.BroadcastRegistration;
import com.dalnera.common.events.EventBus;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The reels of one user session, one CachedReel per reel id (a user's story has the user's id),
 * and the order of the stories tray. Updated from the API's responses; cleared when the session
 * ends.
 */
public class ReelCache implements UserSessionListener {
    public final UserSession owner;
    /** Every reel known in this session, by id. */
    public final Map<String, CachedReel> reels = new LinkedHashMap<String, CachedReel>();
    /** The ids of the tray's reels, in tray order. */
    private final List<String> trayIds = new ArrayList<String>();
    /** The reels of the live broadcasts known in this session (the live grid's cards), by broadcast id. */
    public final Map<String, CachedReel> items = new HashMap<String, CachedReel>();
    /** Tells the cache when the pending uploads change (see {@link #update(User)}). */
    public BroadcastRegistration pendingMediaRegistration;
    /** The suggestion the viewer shows after the last reel, when the server gave one. */
    public ReelSuggestion suggestion;

    private ReelCache(UserSession owner) {
        this.owner = owner;
    }

    /** The cache of this session, made on first use. */
    public static synchronized ReelCache getInstance(UserSession session) {
        ReelCache cache = (ReelCache) session.components.get(ReelCache.class);
        if (cache == null) {
            cache = new ReelCache(session);
            session.components.put(ReelCache.class, cache);
        }
        return cache;
    }

    public static ReelCache forSession(UserSession session) {
        return getInstance(session);
    }

    public static ReelCache forUser(UserSession session) {
        return getInstance(session);
    }

    public static ReelCache get(UserSession session) {
        return getInstance(session);
    }

    public static ReelCache owner(UserSession session) {
        return getInstance(session);
    }

    /** The session whose reels these are (its userId is the viewer's). */
    public UserSession getState() {
        return owner;
    }

    public ReelSuggestion getSuggestion() {
        return suggestion;
    }

    /** Stops hearing of pending upload changes. */
    public void unregister() {
        if (pendingMediaRegistration != null) {
            pendingMediaRegistration.unregister();
            pendingMediaRegistration = null;
        }
    }

    /**
     * Puts the user's story uploads that are not yet posted into the user's own reel, making the
     * reel when there is none yet, and tells the tray.
     */
    public void update(User user) {
        List<PendingMedia> uploads = new ArrayList<PendingMedia>();
        for (PendingMedia media : PendingMediaStore.getInstance().getMedia(PendingMediaFilter.ONLY_REEL_SHARES)) {
            if (!media.isFinished()) {
                uploads.add(media);
            }
        }
        synchronized (this) {
            CachedReel reel = reels.get(user.getId());
            if (reel == null) {
                if (uploads.isEmpty()) {
                    return;
                }
                reel = new CachedReel(user.getId(), new ReelMedia(user), true);
                reels.put(reel.id, reel);
                addToTray(reel);
            }
            reel.pendingMedia.clear();
            reel.pendingMedia.addAll(uploads);
            reel.notifyChanged();
        }
        EventBus.instance.post(new ReelsUpdatedEvent(getTrayReels(false)));
    }

    private boolean isViewer(ReelMedia reelOwner) {
        return reelOwner != null && reelOwner.getType() == CtaType.USER && owner.userId.equals(reelOwner.getId());
    }

    /** The cached reel with the reel's id, updated from it, or a new one for it. */
    public synchronized CachedReel getOrCreate(Reel reel, boolean isOwn) {
        CachedReel item = reels.get(reel.id);
        if (item == null) {
            item = new CachedReel(reel.id, reel.owner, isOwn || isViewer(reel.owner));
            reels.put(reel.id, item);
        }
        if (item != reel) {
            item.setReel(reel);
        }
        return item;
    }

    /** The cached reel of this id, or a new empty one of the source's owner, kept in the cache. */
    public synchronized CachedReel getReel(String id, UserReelSource source, boolean isOwn) {
        CachedReel reel = reels.get(id);
        if (reel == null) {
            ReelMedia reelOwner = source.getOwner();
            reel = new CachedReel(id, reelOwner, isOwn || isViewer(reelOwner));
            reels.put(id, reel);
        }
        return reel;
    }

    public CachedReel getOrCreate(String id, UserReelSource source, boolean isOwn) {
        return getReel(id, source, isOwn);
    }

    public CachedReel getReelById(String id, UserReelSource source, boolean isOwn) {
        return getReel(id, source, isOwn);
    }

    public CachedReel getReel(Reel reel, boolean isOwn) {
        return getOrCreate(reel, isOwn);
    }

    public CachedReel addReel(Reel reel, boolean isOwn) {
        return getOrCreate(reel, isOwn);
    }

    /** Keeps an already built reel, replacing any of the same id. */
    public synchronized CachedReel addReel(CachedReel reel) {
        reels.put(reel.id, reel);
        return reel;
    }

    public CachedReel upsertReel(Reel reel, boolean isOwn) {
        return getOrCreate(reel, isOwn);
    }

    public CachedReel updateReel(Reel reel, boolean isOwn) {
        return getOrCreate(reel, isOwn);
    }

    /** The cached reel of this id, or null. */
    public synchronized CachedReel getReel(String id, boolean fresh) {
        CachedReel reel = reels.get(id);
        if (reel != null && fresh && reel.isExpired()) {
            removeReel(id);
            return null;
        }
        return reel;
    }

    /** The reel a live broadcast is shown in: its broadcaster's, made if needed. */
    public synchronized CachedReel getOrCreateLiveReel(LiveBroadcastItem broadcast) {
        String id = broadcast.broadcaster != null ? broadcast.broadcaster.getId() : broadcast.id;
        CachedReel reel = reels.get(id);
        if (reel == null) {
            ReelMedia reelOwner = broadcast.broadcaster == null ? null : new ReelMedia(broadcast.broadcaster);
            reel = new CachedReel(id, reelOwner, isViewer(reelOwner));
            reels.put(id, reel);
        }
        reel.liveBroadcast = broadcast;
        items.put(broadcast.id, reel);
        reel.notifyChanged();
        reel.syncTrayFields();
        return reel;
    }

    /**
     * The reel a request describes: the cached one of its key, or a new one of its owner, showing
     * the request's broadcasts (the first is its live broadcast).
     */
    public synchronized CachedReel getReel(ReelRequest request) {
        CachedReel reel = reels.get(request.id);
        if (reel == null) {
            ReelMedia reelOwner = request.owner == null ? null : new ReelMedia(request.owner);
            reel = new CachedReel(request.id, reelOwner, isViewer(reelOwner));
            reels.put(request.id, reel);
        }
        if (!request.broadcasts.isEmpty()) {
            reel.liveBroadcasts.clear();
            reel.liveBroadcasts.addAll(request.broadcasts);
            reel.liveBroadcast = request.broadcasts.get(0);
            reel.notifyChanged();
            reel.syncTrayFields();
        }
        return reel;
    }

    public CachedReel getOrCreate(LiveBroadcastItem broadcast) {
        return getOrCreateLiveReel(broadcast);
    }

    /** The reel of a user's replays to watch again. */
    public CachedReel getOrCreate(StoryItem storyItem) {
        return reelForPostLive(storyItem);
    }

    public CachedReel getReel(LiveBroadcastItem broadcast) {
        return getOrCreateLiveReel(broadcast);
    }

    public CachedReel reelForBroadcast(LiveBroadcastItem broadcast) {
        return getOrCreateLiveReel(broadcast);
    }

    /** The reel that holds a user's replays. */
    public synchronized CachedReel reelForPostLive(ReelTrayEntry entry) {
        String id = entry.id != null ? entry.id : entry.user.getId();
        CachedReel reel = reels.get(id);
        if (reel == null) {
            ReelMedia reelOwner = entry.user == null ? null : new ReelMedia(entry.user);
            reel = new CachedReel(id, reelOwner, isViewer(reelOwner));
            reels.put(id, reel);
        }
        reel.postLive = entry;
        reel.notifyChanged();
        entry.trayItem = reel;
        reel.muted = entry.muted;
        return reel;
    }

    public synchronized void removeReel(String id) {
        reels.remove(id);
        trayIds.remove(id);
    }

    public void remove(String id) {
        removeReel(id);
    }

    /** Marks the reel's items to be fetched again. */
    public synchronized void refreshReel(String id) {
        CachedReel reel = reels.get(id);
        if (reel != null) {
            reel.media.clear();
            reel.notifyChanged();
        }
    }

    /**
     * Replaces the tray with a response's reels, live broadcasts and replays (and the encore
     * reels, when given), in that order, and returns whether more can be loaded.
     */
    public synchronized boolean updateFromResponse(List<? extends Reel> trayReels, List<LiveBroadcastItem> broadcasts,
            List<ReelTrayEntry> postLive, List<? extends Reel> encore, User viewer, boolean paged, int prefetchCount) {
        if (!paged) {
            trayIds.clear();
            // The own story's uploads that are not posted yet (the server knows none of them) keep its cell.
            CachedReel own = viewer == null ? null : reels.get(viewer.getId());
            if (own != null && !own.pendingMedia.isEmpty()) {
                addToTray(own);
            }
        }
        // A broadcaster's story reel is the reel of her broadcast too: the stories are taken in
        // first, so that the broadcast set on the reel after them stays.
        List<CachedReel> stories = new ArrayList<CachedReel>();
        if (trayReels != null) {
            for (Reel reel : trayReels) {
                CachedReel item = getOrCreate(reel, viewer != null && reel.owner != null && viewer.getId().equals(reel.owner.getId()));
                if (prefetchCount > 0 && item.preloadCount == 0) {
                    item.preloadCount = prefetchCount;
                }
                stories.add(item);
            }
        }
        if (broadcasts != null) {
            for (LiveBroadcastItem broadcast : broadcasts) {
                addToTray(getOrCreateLiveReel(broadcast));
            }
        }
        for (CachedReel item : stories) {
            addToTray(item);
        }
        if (postLive != null) {
            for (ReelTrayEntry entry : postLive) {
                addToTray(reelForPostLive(entry));
            }
        }
        if (encore != null) {
            for (Reel reel : encore) {
                addToTray(getOrCreate(reel, false));
            }
        }
        EventBus.instance.post(new ReelsUpdatedEvent(getTrayReels(false)));
        return paged;
    }

    /** As updateFromResponse, for the reels feed, whose response says itself whether there is more. */
    public boolean updateFeed(List<? extends Reel> trayReels, List<LiveBroadcastItem> broadcasts, List<ReelTrayEntry> postLive,
            List<? extends Reel> encore, User viewer, boolean paged, boolean hasMore) {
        updateFromResponse(trayReels, broadcasts, postLive, encore, viewer, paged, 0);
        return hasMore;
    }

    private void addToTray(CachedReel reel) {
        if (!trayIds.contains(reel.id)) {
            trayIds.add(reel.id);
        }
    }

    /**
     * The tray's reels in tray order: the viewer's own first, then live, unseen and seen ones.
     * Hidden and muted reels are left out, and so are expired ones when onlyValid is set.
     */
    public synchronized List<CachedReel> getTrayReels(boolean onlyValid) {
        List<CachedReel> list = new ArrayList<CachedReel>();
        for (String id : trayIds) {
            CachedReel reel = reels.get(id);
            if (reel == null || reel.hidden || reel.muted || (onlyValid && !reel.isValid())) {
                continue;
            }
            list.add(reel);
        }
        Collections.sort(list);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).position = i;
        }
        return list;
    }

    public List<CachedReel> getReels(boolean onlyValid) {
        return getTrayReels(onlyValid);
    }

    /** The cached reels of these ids, in that order; ids not cached are skipped. */
    public synchronized List<CachedReel> getReels(List<String> ids, String sourceId) {
        List<CachedReel> list = new ArrayList<CachedReel>();
        for (String id : ids) {
            CachedReel reel = reels.get(id);
            if (reel != null) {
                list.add(reel);
            }
        }
        return list;
    }

    @Override
    public synchronized void onUserSessionWillEnd(boolean logout) {
        unregister();
        items.clear();
        reels.clear();
        trayIds.clear();
    }
}
