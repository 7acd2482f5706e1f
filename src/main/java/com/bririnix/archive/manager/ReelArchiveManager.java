/*
 * Queues highlight edits for one media item per UserSession until that item is known, then sends
 * them. addReel and removeReel update reelIds and reelKeys. While currentReel is unset they queue
 * or unqueue the edit in pendingAdds; once it is set, syncReel sends an edit adding or removing
 * currentReel. queueAddReel records a key and either queues the edit in pendingRemoves or sends a
 * create-highlight request through syncRemoval. setCurrentReel flushes both queues, and the
 * response callbacks then update currentReel and the session ReelCache.
 */
package com.bririnix.archive.manager;

import android.content.Context;

import com.bririnix.archive.data.HighlightRequestFactory;
import com.bririnix.archive.entry.ArchiveEntryPoint;
import com.bririnix.archive.highlight.CoverInfo;
import com.bririnix.archive.highlight.CoverUtils;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.pendingmedia.model.PendingReelEdit;
import com.bririnix.reels.model.ReelCache;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * {@link UserSession} scoped manager for queuing and syncing API calls.
 */
public class ReelArchiveManager
        implements UserSessionListener {
    /**
     * The media item that pending edits apply to; while it is null every edit is queued instead of
     * sent.
     */
    public FeedItem currentReel;

    /**
     * Reel IDs of the pending edits.
     */
    public List<String> reelIds;

    /**
     * Keys of the pending edits.
     */
    public List<String> reelKeys;

    public UserSession session;

    /**
     * Edits queued by {@link #addReel} and {@link #removeReel} until {@link #currentReel} is set.
     */
    private List<PendingReelEdit> pendingAdds;

    /**
     * Edits queued by {@link #queueAddReel} until {@link #currentReel} is set.
     */
    private List<PendingReelEdit> pendingRemoves;

    private ReelArchiveManager(UserSession userSession) {
        this.session = userSession;
        pendingAdds = new ArrayList<>();
        pendingRemoves = new ArrayList<>();
        // reelIds is filled as edits are added and also by PendingSaveCallback when a created
        // highlight comes back.
        reelIds = new ArrayList<>();
        reelKeys = new ArrayList<>();
    }

    /**
     * Static synchronized, so one manager per session is created and stored in the session's
     * components map under this class.
     */
    public static synchronized ReelArchiveManager forSession(UserSession userSession) {
        ReelArchiveManager manager =
                (ReelArchiveManager) userSession.components.get(
                        ReelArchiveManager.class);
        if (manager == null) {
            manager = new ReelArchiveManager(userSession);
            userSession.components.put(
                    ReelArchiveManager.class, manager);
        }
        return manager;
    }

    /**
     * Resets currentReel along with the lists, so later edits queue again until setCurrentReel is
     * called.
     */
    public final synchronized void clear() {
        currentReel = null;
        pendingAdds.clear();
        pendingRemoves.clear();
        reelIds.clear();
        reelKeys.clear();
    }

    /**
     * Updates {@link #currentReel} and syncs pending mutations in queue.
     */
    public final synchronized void setCurrentReel(Context context, FeedItem feedItem) {
        currentReel = feedItem;
        // currentReel is assigned before flushing because both sync methods read it; queued
        // creations are sent before queued edits.
        for(PendingReelEdit diff : pendingRemoves) {
            syncRemoval(this, diff);
        }
        pendingRemoves.clear();
        for (PendingReelEdit diff : pendingAdds) {
            syncReel(this, context, diff, true);
        }
        pendingAdds.clear();
    }

    /**
     * Adds a {@link #session} scoped pending reel.
     */
    public final synchronized void addReel(Context context, PendingReelEdit diff) {
        // The id and key are recorded at once, even when the request itself is deferred.
        reelIds.add(diff.reelId);
        reelKeys.add(diff.key);
        if (currentReel == null) {
            pendingAdds.add(diff);
        } else {
            syncReel(this, context, diff, true);
        }
    }

    /**
     * Adds a {@link #session} scoped pending reel.
     */
    public final synchronized void queueAddReel(PendingReelEdit diff) {
        // Only the key is recorded here; the new highlight's id is added to reelIds later by
        // PendingSaveCallback.
        reelKeys.add(diff.key);
        if (currentReel == null) {
            pendingRemoves.add(diff);
        } else {
            syncRemoval(this, diff);
        }
    }

    /**
     * Remove a {@link #session} scoped pending reel.
     */
    public final synchronized void removeReel(Context context, PendingReelEdit diff) {
        // List.remove drops only the first matching id and the first matching key.
        reelIds.remove(diff.reelId);
        reelKeys.remove(diff.key);
        if (currentReel == null) {
            // Before currentReel is known, removal only drops a queued add that equals diff, and
            // no request is sent.
            pendingAdds.remove(diff);
        } else {
            syncReel(this, context, diff, false);
        }
    }

    /**
     * Gets the {@link CoverInfo} for the {@link #currentReel} and syncs the update to API.
     */
    private static void syncReel(ReelArchiveManager manager, Context context, PendingReelEdit diff, boolean enabled) {
        Set<String> addHighlights = new HashSet<>();
        Set<String> removeHighlights = new HashSet<>();
        // Exactly one set holds currentReel's id, which tells the edit request whether to add the
        // item to the highlight or remove it.
        if (enabled) {
            addHighlights.add(manager.currentReel.id);
        } else {
            removeHighlights.add(manager.currentReel.id);
        }
        // Determine selected media for cover media.
        ReelCache reelCache = ReelCache.forSession(manager.session);
        String id = diff.reelId;
        // A cover is chosen only when currentReel is the highlight's cover media and the highlight
        // has other items; the first other media item, center-cropped, then becomes the cover, and
        // otherwise both values stay null.
        CoverInfo coverInfo = CoverUtils.getCoverInfo(context, reelCache.reels.get(id), manager.currentReel.id);
        String coverUrl;
        List<Float> cropBounds;
        if (coverInfo != null) {
            coverUrl = coverInfo.url;
            cropBounds = coverInfo.cropBounds;
        } else {
            cropBounds = null;
            coverUrl = null;
        }
        // Update archive state
        ApiRequest request =
                HighlightRequestFactory.createEditRequest(
                        manager.session, diff.reelId, ArchiveEntryPoint.fromKey(
                                diff.source), addHighlights, removeHighlights, null, coverUrl,
                        cropBounds);
        request.callback = new PendingToggleCallback(manager, enabled, diff.reelId);
        // The request runs on a background executor, and PendingToggleCallback applies its result.
        AnalyticsPoster.schedule(request, BackgroundExecutors.getExecutor());
    }

    /**
     * Sends the request for a pending reel containing {@link #currentReel}.
     */
    private static void syncRemoval(ReelArchiveManager manager, PendingReelEdit diff) {
        // Sends a request built from diff.key and diff.name whose media set holds only
        // currentReel, and passes currentReel's id again as a separate argument.
        ApiRequest request =
                HighlightRequestFactory.createHighlightRequest(
                        manager.session, ArchiveEntryPoint.fromKey(
                                diff.source), new HashSet(Collections.singletonList(manager.currentReel.id)), diff.key,
                        manager.currentReel.id, diff.name);
        request.callback = new PendingSaveCallback(manager);
        AnalyticsPoster.schedule(request, BackgroundExecutors.getExecutor());
    }

    /**
     * Nothing is reset here at session end; clear() is what empties the queues.
     */
    @Override
    public void onUserSessionWillEnd(boolean logout) {
    }
}
