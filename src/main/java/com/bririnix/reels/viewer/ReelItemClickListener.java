/*
 * On click, hands its captured item to the action listener's onCommentsTapped, between profiler
 * Logger marks whose closing call takes the opening call's return value.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;

final class ReelItemClickListener implements View.OnClickListener {
    final ReelActionListener viewer;
    final ReelItem item;

    ReelItemClickListener(ReelActionListener reelViewer, ReelItem reelItem) {
        this.viewer = reelViewer;
        this.item = reelItem;
    }

    @Override
    public final void onClick(View view) {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1866004617);
        viewer.onCommentsTapped(this.item);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1647333554, i);
    }
}
