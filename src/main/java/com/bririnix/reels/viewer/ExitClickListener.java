/*
 * On click, calls onPlaybackResumed on the ad holder's callback between an opening and a closing
 * profiler Logger mark; the closing call receives the opening call's return value.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ExitClickListener implements View.OnClickListener {
    final ReelAdHolder owner;

    ExitClickListener(ReelAdHolder reelAdHolder) {
        this.owner = reelAdHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1709465169);
        this.owner.callback.onPlaybackResumed();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 918802134, i);
    }
}
