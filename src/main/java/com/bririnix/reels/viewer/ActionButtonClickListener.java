package com.bririnix.reels.viewer;

import android.view.View;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

/**
 * The call-to-action button of a reel item: it can be used once per view of the item, so it marks
 * the view state, hides itself and hands the item to the viewer's action callback.
 */
final class ActionButtonClickListener implements View.OnClickListener {
    final ReelViewerViewHolder holder;
    final ReelViewState viewState;
    final ReelActionListener listener;
    final ReelViewModel reel;
    final ReelItem item;

    ActionButtonClickListener(ReelViewerViewHolder holder, ReelViewState viewState, ReelActionListener listener, ReelViewModel reel, ReelItem item) {
        this.holder = holder;
        this.viewState = viewState;
        this.listener = listener;
        this.reel = reel;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.viewState.actionUsed = true;
        view.setVisibility(View.GONE);
        this.listener.onReelAction(this.item);
    }
}
