/*
 * One-shot pre-draw listener that moves the controller's player output onto the animating video
 * copy and hides the original video layout.
 */
package com.bririnix.explore.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ClamshellVideoListener implements ViewTreeObserver.OnPreDrawListener {
    final ClamshellController owner;

    public ClamshellVideoListener(ClamshellController controller) {
        this.owner = controller;
    }

    @Override
    public final boolean onPreDraw() {
        this.owner.animatingVideo.getViewTreeObserver().removeOnPreDrawListener(this);
        this.owner.player.setVideoView(this.owner.animatingVideo);
        this.owner.videoLayout.setVisibility(View.INVISIBLE);
        // Returning false cancels the current draw pass; INVISIBLE above keeps the layout's space.
        return false;
    }
}
