/*
 * Playback listener that drives a gradient spinner while a story loads and opens the reel viewer
 * afterwards. onStart shows and starts the spinner; onStop and both position callbacks hide it,
 * and only the two position callbacks also hand an OpenReelViewerRunnable and the main-thread
 * handler to a helper.
 */
package com.bririnix.direct.ui;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.prefetch.ReelPlaybackListener;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

public final class StoryLoadListener implements ReelPlaybackListener {
    final DirectReelPresenter controller;
    final GradientSpinner spinner;
    final CachedReel reel;
    final FeedItem feedItem;
    final View view;

    public StoryLoadListener(DirectReelPresenter controller, GradientSpinner spinner, CachedReel reel, FeedItem feedItem, View view) {
        this.controller = controller;
        this.spinner = spinner;
        this.reel = reel;
        this.feedItem = feedItem;
        this.view = view;
    }

    @Override
    public final void onStart() {
        this.spinner.setVisibility(View.VISIBLE);
        this.spinner.startLoading(-1);
    }

    @Override
    public final void onStartAtPosition(long position) {
        boolean loading;
        // stopLoading is called only while state is 1; in any other state just the visibility
        // change runs.
        if (this.spinner.state == 1) {
            loading = true;
        } else {
            loading = false;
        }
        if (loading) {
            this.spinner.stopLoading();
        }
        this.spinner.setVisibility(View.GONE);
        // The runnable itself checks that the fragment is still resumed before opening the viewer.
        com.facebook.tools.dextr.runtime.a.e.a(this.controller.mainHandler, new OpenReelViewerRunnable(this.controller, this.reel, this.feedItem, this.view), 182667525);
    }

    @Override
    public final void onStop() {
        boolean loading;
        if (this.spinner.state == 1) {
            loading = true;
        } else {
            loading = false;
        }
        if (loading) {
            this.spinner.stopLoading();
        }
        // onStop hides the spinner without opening the viewer.
        this.spinner.setVisibility(View.GONE);
    }

    @Override
    public final void onStopAtPosition(long position) {
        boolean loading;
        if (this.spinner.state == 1) {
            loading = true;
        } else {
            loading = false;
        }
        if (loading) {
            this.spinner.stopLoading();
        }
        this.spinner.setVisibility(View.GONE);
        // Stopping at a position opens the viewer just as starting at one does.
        com.facebook.tools.dextr.runtime.a.e.a(this.controller.mainHandler, new OpenReelViewerRunnable(this.controller, this.reel, this.feedItem, this.view), 182667525);
    }
}
