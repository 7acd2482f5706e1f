/*
 * On click, calls the ad holder's callback onActionClicked with the reel and item captured at
 * construction and ActionType.PRIMARY, between two profiler Logger marks.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

final class PrimaryActionClickListener implements View.OnClickListener {
    final ReelAdHolder owner;
    final ReelViewModel reel;
    final ReelItem item;

    PrimaryActionClickListener(ReelAdHolder reelAdHolder, ReelViewModel reelViewModel, ReelItem reelItem) {
        this.owner = reelAdHolder;
        this.reel = reelViewModel;
        this.item = reelItem;
    }

    @Override
    public final void onClick(View view) {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1523186782);
        this.owner.callback.onActionClicked(this.reel, this.item, ActionType.PRIMARY);
        // The closing mark takes the value the opening call returned.
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -430563949, i);
    }
}
