package com.bririnix.feed.impression;

import android.graphics.Rect;
import android.view.View;

import com.bririnix.feed.impression.model.ImpressionItem;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Follows the items that a screen shows one after another (a viewer's reels and their items) and
 * reports their impressions to an {@link ImpressionListener}. Marking an item visible starts a
 * visit: the first visit of an item is its impression, and the visible share of the tracked view
 * is reported as its viewability. The visit ends when another item of the same class is marked
 * visible, or when the screen stops; its visible time (paused time left out) is reported as time
 * spent, and a visit of at least {@link #VIEWED_IMPRESSION_MS} counts once as a viewed impression.
 */
public final class ImpressionManager<T> {

    /** The visible time after which a visit counts as a viewed impression. */
    public static final long VIEWED_IMPRESSION_MS = 1000;

    /** An item's current visit. */
    private static final class Visit {
        final Object item;
        final int position;
        final VisibilityMode mode;
        final long startTimeMs;
        long resumedAtMs;
        long visibleMs;

        Visit(Object item, int position, VisibilityMode mode, long now) {
            this.item = item;
            this.position = position;
            this.mode = mode;
            this.startTimeMs = now;
            this.resumedAtMs = now;
        }
    }

    private final SponsoredInfo module;
    private final ImpressionListener<T> listener;
    private final Map<String, Visit> visits = new LinkedHashMap<>();
    private final Set<String> impressedIds = new HashSet<>();
    private final Set<String> viewedIds = new HashSet<>();
    private View trackedView;
    private boolean paused;

    public ImpressionManager(SponsoredInfo module, ImpressionListener<T> listener) {
        this.module = module;
        this.listener = listener;
    }

    /** The view whose visible share is reported as the viewability of the items marked visible. */
    public void trackView(View view) {
        this.trackedView = view;
    }

    /** Starts a visit of the item, ending the visit of any other item of its class. */
    public void markVisible(T item, int position, VisibilityMode mode) {
        String id = idOf(item);
        if (visits.containsKey(id)) {
            return;
        }
        Iterator<Visit> it = visits.values().iterator();
        List<Visit> ended = new ArrayList<>();
        while (it.hasNext()) {
            Visit visit = it.next();
            if (visit.item.getClass() == item.getClass()) {
                it.remove();
                ended.add(visit);
            }
        }
        for (Visit visit : ended) {
            endVisit(visit);
        }
        Visit visit = new Visit(item, position, mode, System.currentTimeMillis());
        visits.put(id, visit);
        if (impressedIds.add(id)) {
            if (mode == VisibilityMode.SUB) {
                reportSubImpression(visit);
            } else {
                reportImpression(visit);
            }
        }
        reportViewability(item);
    }

    /** Ends the item's visit (it left the screen), reporting its time spent. */
    public void markHidden(T item) {
        Visit visit = visits.remove(idOf(item));
        if (visit != null) {
            endVisit(visit);
        }
    }

    public void onStart() {
        paused = false;
    }

    public void onResume() {
        paused = false;
        long now = System.currentTimeMillis();
        for (Visit visit : visits.values()) {
            visit.resumedAtMs = now;
        }
    }

    /** Stops the clocks of the current visits until onResume. */
    public void onPause() {
        if (!paused) {
            long now = System.currentTimeMillis();
            for (Visit visit : visits.values()) {
                visit.visibleMs += now - visit.resumedAtMs;
            }
            paused = true;
        }
    }

    /** Ends every current visit. */
    public void onStop() {
        onPause();
        List<Visit> ended = new ArrayList<>(visits.values());
        visits.clear();
        for (Visit visit : ended) {
            endVisit(visit);
        }
    }

    public void onDestroy() {
        onStop();
        trackedView = null;
    }

    private void endVisit(Visit visit) {
        long now = System.currentTimeMillis();
        long visibleMs = visit.visibleMs + (paused ? 0 : now - visit.resumedAtMs);
        String id = idOf(visit.item);
        if (visibleMs >= VIEWED_IMPRESSION_MS && viewedIds.add(id)) {
            reportViewed(visit);
        }
        if (visit.item instanceof FeedItem) {
            listener.onFeedItemTimeSpent(module, (FeedItem) visit.item, visit.position, 0, visibleMs);
        } else {
            listener.onTimeSpent(module, cast(visit.item), visit.position, 0, visibleMs,
                    new TimeSpentInfo(visit.startTimeMs, now));
        }
    }

    private void reportImpression(Visit visit) {
        if (visit.item instanceof FeedItem) {
            listener.onFeedItemImpression(module, (FeedItem) visit.item, visit.position, 0);
        } else {
            listener.onImpression(module, cast(visit.item), visit.position, 0);
        }
    }

    private void reportSubImpression(Visit visit) {
        if (visit.item instanceof FeedItem) {
            listener.onFeedItemSubImpression(module, (FeedItem) visit.item, visit.position, 0);
        } else {
            listener.onSubImpression(module, cast(visit.item), visit.position, 0);
        }
    }

    private void reportViewed(Visit visit) {
        boolean sub = visit.mode == VisibilityMode.SUB;
        if (visit.item instanceof FeedItem) {
            FeedItem media = (FeedItem) visit.item;
            if (sub) {
                listener.onFeedItemSubViewedImpression(module, media, visit.position, 0);
            } else {
                listener.onFeedItemViewedImpression(module, media, visit.position, 0);
            }
        } else if (sub) {
            listener.onSubViewedImpression(module, cast(visit.item), visit.position, 0);
        } else {
            listener.onViewedImpression(module, cast(visit.item), visit.position, 0);
        }
    }

    private void reportViewability(T item) {
        View view = trackedView;
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Rect visible = new Rect();
        double exact = 0;
        if (view.getGlobalVisibleRect(visible)) {
            exact = 100.0 * visible.width() * visible.height() / ((double) view.getWidth() * view.getHeight());
        }
        listener.onViewability(module, item, (int) exact, exact, "viewport");
    }

    @SuppressWarnings("unchecked")
    private T cast(Object item) {
        return (T) item;
    }

    private static String idOf(Object item) {
        if (item instanceof ImpressionItem) {
            return item.getClass().getName() + ":" + ((ImpressionItem) item).getId();
        }
        if (item instanceof FeedItem) {
            return FeedItem.class.getName() + ":" + ((FeedItem) item).id;
        }
        return item.getClass().getName() + ":" + System.identityHashCode(item);
    }
}
