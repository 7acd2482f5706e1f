package com.bririnix.archive.grid;

import com.bririnix.reels.model.Reel;
import com.bririnix.reels.prefetch.PreloadDoneCallback;
import com.bririnix.reels.prefetch.ReelMediaPreloader;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Preloads the media of the reels an archive grid shows as they scroll into view. Ids are queued
 * once each; a batch of at most batchSize goes to the session's ReelMediaPreloader when the scroll
 * is idle or a full batch waits, with at most poolSize batches loading at a time.
 */
public final class ImpressionLogger {
    private final UserSession session;
    private final int batchSize;
    private final int poolSize;
    private final AnalyticsSession analyticsSession;
    private final Set<String> queuedIds = new LinkedHashSet<>();
    private final Set<String> sentIds = new HashSet<>();
    private int running;
    private boolean scrollIdle = true;

    public ImpressionLogger(UserSession session, int batchSize, int poolSize, AnalyticsSession analyticsSession) {
        this.session = session;
        this.batchSize = Math.max(1, batchSize);
        this.poolSize = poolSize;
        this.analyticsSession = analyticsSession;
    }

    public final void setScrollIdle(boolean idle) {
        this.scrollIdle = idle;
        flush();
    }

    /** Queues the reels not yet loaded, sponsored or sent, then sends what may go now. */
    public final void addReels(Collection<Reel> reels) {
        for (Reel reel : reels) {
            String id = reel.getId();
            if (id != null && !reel.isLoaded() && !reel.isSponsored() && !sentIds.contains(id)) {
                queuedIds.add(id);
            }
        }
        flush();
    }

    private void flush() {
        while (running < poolSize && !queuedIds.isEmpty() && (scrollIdle || queuedIds.size() >= batchSize)) {
            List<String> batch = new ArrayList<>();
            Iterator<String> it = queuedIds.iterator();
            while (it.hasNext() && batch.size() < batchSize) {
                String id = it.next();
                it.remove();
                sentIds.add(id);
                batch.add(id);
            }
            running++;
            ReelMediaPreloader.forSession(session).preloadReels(batch, 0, new PreloadDoneCallback() {
                @Override
                public void onComplete() {
                    running--;
                    flush();
                }
            }, analyticsSession.getModuleName());
        }
    }
}
