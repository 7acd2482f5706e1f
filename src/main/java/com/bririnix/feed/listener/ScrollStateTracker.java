package com.bririnix.feed.listener;

import android.os.Parcelable;

import com.dalnera.common.lifecycle.base.LifecycleListener;

/**
 * Keeps a list screen's scroll position while it is away: the position is taken from the
 * callback when the screen pauses and handed back when it resumes. Not the feed tooltip's
 * tracker (feed.ui.scroll).
 */
public final class ScrollStateTracker implements LifecycleListener {
    /** Reads and restores the list's scroll position. */
    public interface Callback {
        Parcelable saveScrollState();

        void restoreScrollState(Parcelable state);
    }

    private final Callback callback;
    private Parcelable state;

    public ScrollStateTracker(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onPause() {
        this.state = this.callback.saveScrollState();
    }

    @Override
    public void onResume() {
        if (this.state != null) {
            this.callback.restoreScrollState(this.state);
            this.state = null;
        }
    }

    @Override
    public void onDestroyView() {
        this.state = null;
    }
}
