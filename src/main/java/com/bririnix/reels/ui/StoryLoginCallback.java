/*
 * Continues a tray click after the live-broadcast gate dialog. It makes the same onReelsChanged
 * call, with the tray view, RecyclerView and reel key of its StoryTrayClickListener.
 */
package com.bririnix.reels.ui;

import com.bririnix.zerorating.gate.Callback;

final class StoryLoginCallback implements Callback {

    final StoryTrayClickListener clickListener;

    StoryLoginCallback(StoryTrayClickListener storyTrayClickListener) {
        this.clickListener = storyTrayClickListener;
    }

    @Override
    public final void onContinue() {
        this.clickListener.trayView.onReelsChanged(this.clickListener.recyclerView, this.clickListener.reelKey);
    }
}
