package com.bririnix.mainfeed.feedloader;

import android.view.View;
import android.view.ViewGroup;

/**
 * A banner laid over the top of the home feed (a notice above the list). The feed takes it down
 * when its view is destroyed.
 */
public final class FeedBanner {
    private final View view;

    public FeedBanner(View view) {
        this.view = view;
    }

    /** Hides the banner and takes its view out of the layout. */
    public void dismiss() {
        this.view.setVisibility(View.GONE);
        if (this.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.view.getParent()).removeView(this.view);
        }
    }
}
