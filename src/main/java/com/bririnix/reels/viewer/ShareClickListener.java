/*
 * Click handler that passes the reel's avatar and the on-screen bounds of the toolbar's camera
 * button container to the viewer callbacks' onAvatarTapped.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.common.util.DisplayUtil;

final class ShareClickListener implements View.OnClickListener {
    final ReelViewerCallbacks viewer;
    final ReelItem reel;
    final ReelViewerToolbar holder;

    ShareClickListener(ReelViewerCallbacks reelViewerCallbacks, ReelItem reelItem, ReelViewerToolbar reelViewerToolbar) {
        this.viewer = reelViewerCallbacks;
        this.reel = reelItem;
        this.holder = reelViewerToolbar;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 324891509);
        // Bounds are measured at tap time, so they reflect the container's current layout
        // position.
        this.viewer.onAvatarTapped(this.reel.avatar, DisplayUtil.getViewBounds(this.holder.cameraButtonContainer));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 244105088, traceId);
    }
}
