/*
 * Starts a video session when the cover is tapped, provided the fetch has produced a source;
 * otherwise it shows a failure toast.
 */
package com.bririnix.audience;

import android.view.View;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.android.R;

final class VideoCoverClickListener implements View.OnClickListener {
    final FavoritesNuxFragment fragment;

    VideoCoverClickListener(FavoritesNuxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int traceId = Logger.a(a.b, 1, -1934944529);
        if (this.fragment.videoSource != null) {
            FavoritesNuxFragment fragment = this.fragment;
            fragment.videoDialog.show();
            // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which lets the video rotate; finishVideo locks
            // the screen to portrait again.
            fragment.getActivity().setRequestedOrientation(-1);
            fragment.player.bind(fragment.playerHolder, fragment.videoSource, "tapped", 0, 0, false, true, 0);
            // The tracking fields are reset so that finishVideo reports only this session: not
            // finished, no positions, no ticker time and a fresh start time.
            fragment.paused = false;
            fragment.pauseTimesMs.clear();
            fragment.tickerTimeMs = -1;
            fragment.startTimeMillis = System.currentTimeMillis();
        } else {
            Toast.makeText(this.fragment.getContext(), this.fragment.getContext().getResources().getString(R.string.close_friends_nux_video_failed), Toast.LENGTH_LONG).show();
        }
        Logger.a(a.b, 2, -407332483, traceId);
    }
}
