/*
 * Click handler that hides the holder's play button, sets playRequested on the view state, and
 * then passes the holder, view model and item to the listener's onBind.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

final class HideAndNotifyClickListener implements View.OnClickListener {
    final ReelViewerViewHolder viewHolder;
    final ReelViewState state;
    final ReelActionListener listener;
    final ReelViewModel story;
    final ReelItem reel;

    HideAndNotifyClickListener(ReelViewerViewHolder reelViewerViewHolder, ReelViewState reelViewState, ReelActionListener reelActionListener, ReelViewModel reelViewModel, ReelItem reelItem) {
        this.viewHolder = reelViewerViewHolder;
        this.state = reelViewState;
        this.listener = reelActionListener;
        this.story = reelViewModel;
        this.reel = reelItem;
    }

    @Override
    public final void onClick(View view) {
        // The work sits between two Logger calls; the value the first returns is handed to the
        // second.
        int token = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1893251240);
        this.viewHolder.playButton.setVisibility(View.GONE);
        // Set before onBind runs, so that call already sees playRequested as true.
        this.state.playRequested = true;
        this.listener.onBind(this.viewHolder, this.story, this.reel);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -914283233, token);
    }
}
