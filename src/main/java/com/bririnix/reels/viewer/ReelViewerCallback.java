/*
 * Extends ReelViewerCallbacks with hooks for item selection, playback pause and resume, and close;
 * NoOpReelViewerCallback implements them all as empty.
 */
package com.bririnix.reels.viewer;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

public interface ReelViewerCallback extends ReelViewerCallbacks {
    void onItemSelected(ReelViewModel reelViewModel, ReelItem reelItem);

    void onItemSelectedFromSource(ReelAdHolder adHolder, ReelViewModel reelViewModel, ReelItem reelItem);

    void onPlaybackPaused();

    void onPlaybackResumed();

    void onReelClosed();
}
