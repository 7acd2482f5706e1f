package com.bririnix.reels.viewer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.bririnix.reels.cta.photo.PhotoMetadata;
import com.bririnix.reels.impression.ReelNavigationAction;
import com.bririnix.reels.text.state.ReelLayoutMetrics;
import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * Listeners are held weakly, so registering does not keep a listener alive. Cleared entries are
 * skipped when notifying.
 */
public final class ReelViewState {
    public final Map<String, Integer> mentionCounts;
    public final Map<String, Integer> viewCounts;
    public final Map<String, Integer> tapCounts;
    public final List<WeakReference<ReelStateListener>> listeners;
    public int index;
    public float durationMs;
    public float startProgress;
    public float currentProgress;
    public float endProgress;
    public boolean isPaused;
    public boolean finished;
    /** Set once the item's call-to-action button was used in this view. */
    public boolean actionUsed;
    public ReelLayoutMetrics mentionInfo;
    public ReelNavigationAction exitAction;
    public boolean muted;
    public boolean skipped;
    public boolean seen;
    /** Whether the item's image loaded (false while it loads or after it failed). */
    public boolean imageLoaded;
    /** Set once the viewer tapped through the item's overlay (its play button) to play it. */
    public boolean playRequested;
    /** Where a letterboxed sponsored photo and its text sit (SponsoredReelBinder), or null. */
    public PhotoMetadata photoMetadata;

    // What the viewer records while the item shows, for the navigation and summary events that
    // ReelItemViewTracker logs when the item leaves the screen (and then resets).
    /** How far the item was seen, from 0 to 1, and the progress at the last timer update. */
    public float viewProgress;
    public float lastProgress;
    /** Seconds the item played on screen. */
    public double timeSpent;
    /** How often the item started over while it showed. */
    public int replayCount;
    /** Set once the item played to its end. */
    public boolean completed;
    public boolean isBuffering;
    public boolean muteToggled;
    public boolean pauseToggled;
    /** Milliseconds to load, by step ("load"). */
    public final Map<String, Integer> timings = new HashMap<>();
    /** The taps on the item, by kind ("tap_forward", "tap_back", "hold"): the tapCounts map. */
    public final Map<String, Integer> counts;
    /** What the viewer did to the item: "reply", "like" (1 when done). */
    public final Map<String, Integer> flags = new HashMap<>();
    /** The item's tap events, held until its media has loaded. */
    public final List<AnalyticsEvent> pendingEvents = new ArrayList<>();
    /** Where an ad item was laid out, measured once it loaded; null for other items. */
    public com.bririnix.reels.layout.metrics.ReelLayoutMetrics layoutMetrics;

    public ReelViewState() {
        mentionCounts = new HashMap<>();
        viewCounts = new HashMap<>();
        tapCounts = new HashMap<>();
        counts = tapCounts;
        listeners = new ArrayList<>();
        // Exit reason used until another is assigned.
        exitAction = ReelNavigationAction.TAP_EXIT;
    }

    /**
     * Only the first call marks the state finished and notifies listeners with event 2.
     */
    public final void finish() {
        if (!finished) {
            finished = true;
            notifyListeners(2);
        }
    }

    public final void notifyListeners(int state) {
        // Cleared references are skipped here but stay in the list until addListener or
        // removeListener prunes them.
        for (int i = 0; i < listeners.size(); i++) {
            ReelStateListener listener = listeners.get(i).get();
            if (listener != null) {
                listener.onStateChanged(this, state);
            }
        }
    }

    public final void addListener(ReelStateListener listener) {
        // Listeners are compared by identity, so each one is added at most once. Cleared entries
        // met before a match are removed.
        boolean exists = false;
        Iterator<WeakReference<ReelStateListener>> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ReelStateListener current = iterator.next().get();
            if (current == null) {
                iterator.remove();
            } else if (current == listener) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            this.listeners.add(new WeakReference<>(listener));
        }
    }

    /** The page holder now showing this state: it hears the state's changes. */
    public final void attachHolder(ReelStateListener holder) {
        addListener(holder);
    }

    /** The names SponsoredReelBinder attaches and detaches a page under. */
    public final void bind(ReelStateListener holder) {
        addListener(holder);
    }

    public final void unbind(ReelStateListener holder) {
        removeListener(holder);
    }

    /** The page holder no longer shows this state. */
    public final void detachHolder(ReelStateListener holder) {
        removeListener(holder);
    }

    public final void removeListener(ReelStateListener listener) {
        // The scan stops at the first match, so cleared entries after it remain.
        Iterator<WeakReference<ReelStateListener>> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ReelStateListener current = iterator.next().get();
            if (current == null) {
                iterator.remove();
            } else if (current == listener) {
                iterator.remove();
                return;
            }
        }
    }
}
