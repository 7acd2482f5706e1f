/*
 * On click, calls the ad holder's callback onActionClicked with the reel and item captured at
 * construction and ActionType.SECONDARY, between two profiler Logger marks.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

final class SecondaryActionClickListener implements View.OnClickListener {
    final ReelAdHolder owner;
    final ReelViewModel reel;
    final ReelItem item;

    SecondaryActionClickListener(ReelAdHolder reelAdHolder, ReelViewModel reelViewModel, ReelItem reelItem) {
        this.owner = reelAdHolder;
        this.reel = reelViewModel;
        this.item = reelItem;
    }

    @Override
    public final void onClick(View view) {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1873010333);
        this.owner.callback.onActionClicked(this.reel, this.item, ActionType.SECONDARY);
        // The closing mark takes the value the opening call returned.
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 500215777, i);
    }
}
