/*
 * Handles taps on the exit button over the video: it closes the dialog and logs the session
 * through finishVideo, using the fragment held by the player holder.
 */
package com.bririnix.audience;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class ExitClickListener implements View.OnClickListener {
    final FavoritesNuxFragment fragment;
    final VideoPlayerHolder playerHolder;

    ExitClickListener(VideoPlayerHolder holder, FavoritesNuxFragment fragment) {
        this.playerHolder = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The id from the first Logger call is passed to the second, so the click is bracketed in
        // one trace.
        int traceId = Logger.a(a.b, 1, 498326186);
        FavoritesNuxFragment.finishVideo(this.playerHolder.fragment);
        Logger.a(a.b, 2, -218099732, traceId);
    }
}
