/*
 * A ReelViewerCallback whose six methods overridden here are all empty; everything else comes from
 * NoOpReelViewerListener.
 */
package com.bririnix.reels.viewer;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

public final class NoOpReelViewerCallback extends NoOpReelViewerListener implements ReelViewerCallback {
    @Override
    public final void onItemSelected(ReelViewModel reelViewModel, ReelItem reelItem) {
    }

    @Override
    public final void onItemSelectedFromSource(ReelAdHolder adHolder, ReelViewModel reelViewModel, ReelItem reelItem) {
    }

    @Override
    public final void onEmpty() {
    }

    @Override
    public final void onPlaybackPaused() {
    }

    @Override
    public final void onPlaybackResumed() {
    }

    @Override
    public final void onReelClosed() {
    }
}
