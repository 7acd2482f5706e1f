/*
 * Click handler that reports a profile tap to the viewer callbacks, passing both the target view
 * model and the reel.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

final class TargetClickListener implements View.OnClickListener {
    final ReelViewerCallbacks viewer;
    final ReelViewModel target;
    final ReelItem reel;

    TargetClickListener(ReelViewerCallbacks reelViewerCallbacks, ReelViewModel reelViewModel, ReelItem reelItem) {
        this.viewer = reelViewerCallbacks;
        this.target = reelViewModel;
        this.reel = reelItem;
    }

    @Override
    public final void onClick(View view) {
        // The returned id must reach the closing Logger call, so keep the delegate call between
        // the two.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1123060593);
        this.viewer.onProfileTapped(this.target, this.reel);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 14571304, traceId);
    }
}
