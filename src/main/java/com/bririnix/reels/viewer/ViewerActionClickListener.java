/*
 * Click handler that asks the viewer callbacks to show the overflow menu. The call sits between
 * two Profilo Logger calls that share the id returned by the first.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;

public final class ViewerActionClickListener implements View.OnClickListener {
    final ReelViewerCallbacks viewer;

    public ViewerActionClickListener(ReelViewerCallbacks reelViewerCallbacks) {
        this.viewer = reelViewerCallbacks;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1823757537);
        this.viewer.onShowOverflow();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 848760241, traceId);
    }
}
