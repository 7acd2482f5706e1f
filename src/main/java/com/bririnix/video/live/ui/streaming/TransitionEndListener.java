/*
 * Shows the viewer list once the thumbnail container's layout transition ends, as set up by
 * ListLoadCallback.
 */
package com.bririnix.video.live.ui.streaming;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

final class TransitionEndListener implements LayoutTransition.TransitionListener {
    final ListLoadCallback parent;
    /**
     * The hideCount of the load that created this listener; when true, the list stays hidden.
     */
    final boolean showOnEnd;

    TransitionEndListener(ListLoadCallback listLoadCallback, boolean showOnEnd) {
        this.parent = listLoadCallback;
        this.showOnEnd = showOnEnd;
    }

    @Override
    public final void endTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
        // This runs for every transition end of any child, so the list may be set visible more
        // than once.
        if (!this.showOnEnd) {
            this.parent.screen.listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void startTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
    }
}
