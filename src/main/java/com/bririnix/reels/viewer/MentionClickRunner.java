/*
 * A click handler that passes the stored reel to ReelActionCallback.onReelAction, between start
 * and end trace markers that share the id the first one returns.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;

final class MentionClickRunner implements View.OnClickListener {
    final ReelActionCallback callback;
    final ReelItem reel;

    MentionClickRunner(ReelActionCallback callback, ReelItem reel) {
        this.callback = callback;
        this.reel = reel;
    }

    @Override
    public final void onClick(View v) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1978146918);
        callback.onReelAction(this.reel);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1830682386, traceId);
    }
}
