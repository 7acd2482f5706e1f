package com.bririnix.reels.viewer;

import android.view.View;

import com.bririnix.reels.model.ReelItem;

/**
 * The political-ad banner of a sponsored story: a tap opens the story's options for its item,
 * where the ad's details and hide/report choices are.
 */
final class BannerClickListener implements View.OnClickListener {
    final ReelActionListener listener;
    final ReelItem item;

    BannerClickListener(ReelActionListener listener, ReelItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        listener.onReelAction(item);
    }
}
