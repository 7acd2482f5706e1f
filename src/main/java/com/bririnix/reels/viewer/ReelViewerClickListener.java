/*
 * Click handler that calls onClose on the viewer held by the given LiveReelHolder, between two
 * Logger calls that share a token.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ReelViewerClickListener implements View.OnClickListener {
    final LiveReelHolder viewer;

    ReelViewerClickListener(LiveReelHolder liveReelHolder) {
        this.viewer = liveReelHolder;
    }

    @Override
    public final void onClick(View view) {
        int token = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 441772150);
        // The holder's viewer field is read at click time, not at construction.
        this.viewer.viewer.onClose();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1537659525, token);
    }
}
