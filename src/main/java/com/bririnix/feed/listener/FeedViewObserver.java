package com.bririnix.feed.listener;

import android.view.View;
import android.view.ViewTreeObserver;

import com.dalnera.common.lifecycle.base.LifecycleListener;

/**
 * Watches a feed screen's view: once the view made in onViewCreated has drawn for the first time,
 * the callback is told (once per view).
 */
public final class FeedViewObserver implements LifecycleListener {
    /** Told when the screen's view has drawn for the first time. */
    public interface Callback {
        void onFeedViewDrawn();
    }

    private final Callback callback;
    private View view;
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            detach();
            FeedViewObserver.this.callback.onFeedViewDrawn();
            return true;
        }
    };

    public FeedViewObserver(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewCreated(View view) {
        detach();
        this.view = view;
        view.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
    }

    @Override
    public void onDestroyView() {
        detach();
    }

    private void detach() {
        if (this.view != null) {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
            this.view = null;
        }
    }
}
