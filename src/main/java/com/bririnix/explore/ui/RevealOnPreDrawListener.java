/*
 * One-shot pre-draw hook on the owner's animating video view that moves the video player into that
 * view and hides the original media frame.
 */
package com.bririnix.explore.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public final class RevealOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ClamshellTransition owner;

    public RevealOnPreDrawListener(ClamshellTransition owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing itself first makes this run for a single pre-draw pass only.
        this.owner.videoView.getViewTreeObserver().removeOnPreDrawListener(this);
        this.owner.videoPlayer.setContainer(this.owner.videoView);

        /* Hide the original media frame */ 
        this.owner.mediaFrame.setVisibility(View.INVISIBLE);
        // Returning false cancels the current draw pass, so the next frame shows the player in its
        // new container. owner.videoPlayer must be non-null here.
        return false;
    }
}
