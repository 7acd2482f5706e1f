/*
 * Acts as the ReelModel for a tray item, deciding whether selecting a reel opens it at once or
 * first shows the zero-rating notice. A reel counts as live when its liveBroadcast is set, and the
 * matching LIVE or STORY surface is checked for eligibility. An ineligible surface opens the reel
 * straight through the navigator; an eligible one reads the shown count for that surface, gets the
 * dialog config and launches the notice with a ZeroRatingClickListener that opens the reel on
 * click. Dismissal goes to the navigator's onAction with the stored position.
 */
package com.bririnix.reels.ui.tray;

import android.content.Context;

import com.bririnix.reels.gesture.binding.ReelModel;
import com.bririnix.zerorating.nux.NuxLauncher;
import com.bririnix.zerorating.nux.ZeroRatingSurface;
import com.bririnix.zerorating.nux.SurfaceEligibility;
import com.bririnix.zero.config.LiveManagers;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;

import java.util.List;

final class ZeroRatingGate implements ReelModel
{
    final TrayItemModel viewModel;
    final UserSession userSession;
    final ReelActionListener navigator;
    final int position;
    final List reelIds;
    final ReelItemViewHolder viewHolder;
    final String sourceModule;
    final Context context;
    
    ZeroRatingGate(final TrayItemModel viewModel, final UserSession userSession, final ReelActionListener navigator, final int position, final List reelIds, final ReelItemViewHolder viewHolder, final String sourceModule, final Context context) {
        this.viewModel = viewModel;
        this.userSession = userSession;
        this.navigator = navigator;
        this.position = position;
        this.reelIds = reelIds;
        this.viewHolder = viewHolder;
        this.sourceModule = sourceModule;
        this.context = context;
    }
    
    @Override
    public final void onReelSelected(final String reelId) {
        final boolean isLive = this.viewModel.reel.liveBroadcast != null;
        // Open directly unless the zero-rating notice applies to this surface
        if ((isLive && !SurfaceEligibility.isEligible(this.userSession, ZeroRatingSurface.LIVE)) || (!isLive && !SurfaceEligibility.isEligible(this.userSession, ZeroRatingSurface.STORY))) {
            this.navigator.onActionWithOptions(reelId, this.position, this.reelIds, this.viewHolder, this.sourceModule);
        }
        else {
            final AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(this.userSession);
            int nuxCount;
            if (isLive) {
                // Missing keys read as 0; the listener writes the count back through
                // setLiveNuxCount or setStoryNuxCount.
                nuxCount = prefs.prefs.getInt("zero_rating_live_nux_count", 0);
            }
            else {
                nuxCount = prefs.prefs.getInt("zero_rating_story_nux_count", 0);
            }
            final com.facebook.x.a.a.b.a dialogConfig = LiveManagers.forSession(this.userSession).getDialogConfig();
            final ZeroRatingClickListener zeroRatingClickListener = new ZeroRatingClickListener(this, isLive, prefs, nuxCount, reelId);
            // Opening waits for the notice's click: e.g. a story reel with a count of 0 on an
            // eligible surface shows the notice, and the click stores 1 and then navigates.
            NuxLauncher.launch(this.context, this.viewModel.reel.getOwnerId(), this.viewModel.isVisibleInTray(), zeroRatingClickListener, isLive ? ZeroRatingSurface.LIVE : ZeroRatingSurface.STORY, dialogConfig);
        }
    }
    
    @Override
    public final void onReelDismissed(final String reelId) {
        this.navigator.onAction(reelId, this.position);
    }
}
