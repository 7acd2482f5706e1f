/*
 * Handles the close button of the live broadcast screen by marking the owning fragment as leaving
 * and then sending a back press to its host activity.
 */
package com.bririnix.video.live.ui.streaming;

import android.app.Activity;
import android.view.View;

import com.facebook.profilo.logger.Logger;

final class CloseClickListener implements View.OnClickListener {
    final LiveBroadcastFragment owner;

    CloseClickListener(LiveBroadcastFragment liveBroadcastFragment) {
        this.owner = liveBroadcastFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1880444373);
        // Set before the back press, so the flag is already true when the activity handles it.
        this.owner.leavingScreen = true;
        ((Activity) this.owner.getContext()).onBackPressed();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1350834972, i);
    }
}
