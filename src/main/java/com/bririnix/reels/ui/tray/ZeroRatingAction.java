/*
 * The callback a tray item hands to a zero-rating dialog. On proceed it picks one of three ways to
 * open the reel; on skip it opens it directly through feedAction.onAction. Each path chooses
 * between the live and the story surface by whether the reel carries a live broadcast.
 */
package com.bririnix.reels.ui.tray;

import android.content.Context;

import com.bririnix.zero.config.LiveManagers;
import com.bririnix.zerorating.nux.NuxLauncher;
import com.bririnix.zerorating.nux.ZeroRatingSurface;
import com.bririnix.zerorating.nux.SurfaceEligibility;
import com.bririnix.zerorating.gate.LiveBroadcastGate;
import com.bririnix.reels.dialog.zerorating.ZeroRatingCallback;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;

import java.util.List;

final class ZeroRatingAction implements ZeroRatingCallback {
    final TrayItemModel holder;
    final UserSession userSession;
    final ReelActionListener feedAction;
    final int position;
    final List reels;
    final ReelViewHolder callback;
    final Context context;

    ZeroRatingAction(TrayItemModel holder, UserSession userSession, ReelActionListener feedAction, int position, List reels, ReelViewHolder callback, Context context) {
        this.holder = holder;
        this.userSession = userSession;
        this.feedAction = feedAction;
        this.position = position;
        this.reels = reels;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onProceed(String reelId) {
        // This one flag picks the surface in all three branches below.
        boolean isLiveReel = holder.reel.liveBroadcast != null;
        if (LiveBroadcastGate.isEnabled(userSession)) {
            ReelStoryCallback storyCallback = new ReelStoryCallback(this, reelId);
            LiveBroadcastGate.start(userSession, context, storyCallback, isLiveReel ? ZeroRatingSurface.LIVE : ZeroRatingSurface.STORY);
        } else if (isLiveReel && !SurfaceEligibility.isEligible(userSession, ZeroRatingSurface.LIVE) || !isLiveReel && !SurfaceEligibility.isEligible(userSession, ZeroRatingSurface.STORY)) {
            feedAction.onActionWithOptions(reelId, position, reels, callback, null);
        } else {
            AnalyticsPrefs userPrefs = AnalyticsPrefs.getInstance(userSession);
            // The stored counter for the matching surface, 0 if it was never written; it is handed
            // to the click listener together with the prefs.
            int dismissCount = isLiveReel ? userPrefs.prefs.getInt("zero_rating_live_nux_count", 0) : userPrefs.prefs.getInt("zero_rating_story_nux_count", 0);
            com.facebook.x.a.a.b.a config = LiveManagers.get(userSession).getConfig();
            ReelActionClickListener clickListener = new ReelActionClickListener(this, isLiveReel, userPrefs, dismissCount, reelId);
            // Only this branch shows the nux; the click listener is given the reel id to go on
            // with afterwards.
            NuxLauncher.launch(context, holder.reel.getId(), holder.isVisibleInTray(), clickListener, isLiveReel ? ZeroRatingSurface.LIVE : ZeroRatingSurface.STORY, config);
        }
    }

    @Override
    public final void onSkip(String reelId) {
        feedAction.onAction(reelId, position);
    }
}
