/*
 * Click handler that records one more viewing of the video nux in the user's analytics prefs and
 * then opens the captured thread with DirectInboxFragment.openThreadAnimated, the same call
 * ThreadAnimationRunnable makes. The count and thread details are all captured when the listener
 * is created.
 */
package com.bririnix.direct.fragment.inbox;

import android.graphics.RectF;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.inbox.cell.SpinnerAvatarListener;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class VideoNuxClickListener implements View.OnClickListener {
    final DirectInboxFragment fragment;
    final AnalyticsPrefs prefs;
    final int count;
    final DirectThread thread;
    final RectF bounds;
    final SpinnerAvatarListener row;

    VideoNuxClickListener(DirectInboxFragment fragment, AnalyticsPrefs prefs, int count, DirectThread thread, RectF bounds, SpinnerAvatarListener row) {
        this.fragment = fragment;
        this.prefs = prefs;
        this.count = count;
        this.thread = thread;
        this.bounds = bounds;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 460268119);
        // The stored count is based on the value passed in at construction, not read again, so a
        // listener built with 2 writes 3 on every click.
        this.prefs.prefs.edit().putInt("zero_rating_direct_video_nux_count", this.count + 1).apply();
        DirectInboxFragment.openThreadAnimated(this.fragment, this.thread, this.bounds, this.row);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1260034723, traceId);
    }
}
