/*
 * Handles a click on the tray's watch-all text, as set up by TrayViewBinder.bindSeeAllFooter. The
 * checks run in order: the live-broadcast gate dialog, which continues later through
 * StoryLoginCallback; then the zero-rating story notice, which continues later through
 * NuxClickListener; otherwise the click goes straight to ReelTrayView.onReelsChanged. Whichever
 * path is taken, it ends, if continued, in onReelsChanged with the same tray view, RecyclerView
 * and reel key.
 */
package com.bririnix.reels.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.zero.config.LiveManagers;
import com.bririnix.zerorating.gate.LiveBroadcastGate;
import com.bririnix.zerorating.nux.NuxLauncher;
import com.bririnix.zerorating.nux.ZeroRatingSurface;
import com.bririnix.zerorating.nux.SurfaceEligibility;
import com.dalnera.service.session.UserSession;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class StoryTrayClickListener implements View.OnClickListener {

    final UserSession session;

    final ReelTrayView trayView;

    final RecyclerView recyclerView;

    final Context context;

    final String reelKey;

    /**
     * The number of new reels; a value of zero or less makes the notice's third argument true.
     */
    final int newReelCount;

    final TextView textView;

    StoryTrayClickListener(UserSession userSession, ReelTrayView reelTrayView, RecyclerView recyclerView, String reelKey, Context context, TextView textView, int newReelCount) {
        this.session = userSession;
        this.trayView = reelTrayView;
        this.recyclerView = recyclerView;
        this.reelKey = reelKey;
        this.context = context;
        this.textView = textView;
        this.newReelCount = newReelCount;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(a.b, 1, -1472379165);
        // The gate check comes first, so an eligible surface sees the notice only when no gate
        // dialog is due.
        if (LiveBroadcastGate.shouldShowDialog(this.session)) {
            StoryLoginCallback storyLoginCallback = new StoryLoginCallback(this);
            LiveBroadcastGate.showDialog(this.session, this.context, storyLoginCallback, ZeroRatingSurface.STORY);
        } else if (SurfaceEligibility.isEligible(this.session, ZeroRatingSurface.STORY)) {
            AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(this.session);
            // Defaults to 0 when nothing is stored; NuxClickListener writes it back plus one.
            int i = prefs.prefs.getInt("zero_rating_story_nux_count", 0);
            com.facebook.x.a.a.b.a config = LiveManagers.forUser(this.session).getConfig();
            NuxClickListener nuxClickListener = new NuxClickListener(this, prefs, i);
            NuxLauncher.showNux(this.textView.getContext(), null, this.newReelCount > 0 ? false : true, nuxClickListener, ZeroRatingSurface.STORY, config);
        } else {
            this.trayView.onReelsChanged(this.recyclerView, this.reelKey);
        }
        // The closing Logger.a call runs on all three paths as soon as the dialog or notice is
        // handed off, not when the user answers.
        Logger.a(a.b, 2, 1634284944, traceId);
    }
}
