/*
 * A LiveReelListener that ignores every call: the void callbacks have empty bodies, and both
 * boolean ones, onDrag and onSwipeUp, return false.
 */
package com.bririnix.reels.viewer;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

public final class NoOpReelListener implements LiveReelListener {
    @Override
    public final void onClose() {
    }

    @Override
    public final boolean onDrag(float touchX, float touchY) {
        // Returns false for any touch position.
        return false;
    }

    @Override
    public final void onProgress(float progress) {
    }

    @Override
    public final void onFling() {
    }

    @Override
    public final boolean onSwipeUp() {
        return false;
    }

    @Override
    public final void onReelBound(LiveReelHolder holder, ReelViewModel reelViewModel, ReelItem reelItem) {
    }

    @Override
    public final void onReelSelected(ReelViewModel reelViewModel, ReelItem reelItem, int position) {
    }

    @Override
    public final void onReelToggled(ReelViewModel reelViewModel, ReelItem reelItem, boolean selected) {
    }
}
