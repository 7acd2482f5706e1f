package com.bririnix.feed.sponsored.util;

import android.os.Handler;
import android.os.Looper;

import com.bririnix.feed.ui.visibility.FeedItemViewState;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Highlights a sponsored post's call-to-action row a while after it is first bound: the row's
 * view state is pinned (animated, as CtaViewHolder does for a change that is not flagged), once per
 * view state.
 */
public final class CtaViewStateTracker {
    /** How long the CTA row shows plain before it is highlighted. */
    static final long HIGHLIGHT_DELAY_MS = 3000L;

    private static CtaViewStateTracker instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<FeedItemViewState, Boolean> tracked = Collections.synchronizedMap(new WeakHashMap<FeedItemViewState, Boolean>());

    public static synchronized CtaViewStateTracker getInstance() {
        if (instance == null) {
            instance = new CtaViewStateTracker();
        }
        return instance;
    }

    /** Schedules the highlight of the state's CTA row, unless it was tracked before. */
    public void track(final FeedItemViewState state) {
        if (state.isHeaderPinned || this.tracked.containsKey(state)) {
            return;
        }
        this.tracked.put(state, Boolean.TRUE);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                state.setHeaderPinned(true, false);
            }
        }, HIGHLIGHT_DELAY_MS);
    }
}
