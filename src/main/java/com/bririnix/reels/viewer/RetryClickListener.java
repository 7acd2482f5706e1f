/*
 * Click handler that pauses playback through the viewer callbacks. These callbacks must also
 * implement ReelViewerCallback, otherwise the click throws IllegalStateException.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class RetryClickListener implements View.OnClickListener {
    final ReelViewerCallbacks viewer;

    RetryClickListener(ReelViewerCallbacks reelViewerCallbacks) {
        this.viewer = reelViewerCallbacks;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 881422642);
        if (this.viewer instanceof ReelViewerCallback) {
            ((ReelViewerCallback) this.viewer).onPlaybackPaused();
            Logger.a(com.facebook.profilo.provider.a.a.b, 2, -715860924, traceId);
            return;
        }
        // Reached only when the callbacks lack ReelViewerCallback, and the closing Logger call is
        // skipped on this path.
        throw new IllegalStateException();
    }
}
