/*
 * On click, calls onReelClosed on the ad holder's callback between an opening and a closing
 * profiler Logger mark; the closing call receives the opening call's return value.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ReplayClickListener implements View.OnClickListener {
    final ReelAdHolder owner;

    ReplayClickListener(ReelAdHolder reelAdHolder) {
        this.owner = reelAdHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1367745195);
        this.owner.callback.onReelClosed();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1562529965, i);
    }
}
