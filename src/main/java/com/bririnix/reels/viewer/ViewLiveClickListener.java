package com.bririnix.reels.viewer;

import android.view.View;

import com.bririnix.reels.model.ReelItem;

/**
 * The "view live" button of a story item whose owner is broadcasting: hands the item to the
 * viewer's reel action, which opens the owner's broadcast.
 */
final class ViewLiveClickListener implements View.OnClickListener {
    final ReelActionListener listener;
    final ReelItem item;

    ViewLiveClickListener(ReelActionListener listener, ReelItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        listener.onReelAction(item);
    }
}
