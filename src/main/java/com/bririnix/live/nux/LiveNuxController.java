/*
 * Decides what happens when a live card is tapped under zero-rating rules. perform takes one of
 * three paths. If the broadcast gate is eligible, it opens the gate and opens the reel once
 * NuxCompletionCallback continues. If the live surface is not eligible, it opens the reel directly
 * through the carousel. Otherwise it launches the NUX dialog, whose NuxClickListener raises the
 * stored count and then opens the reel. The constructor's arguments are kept only to be passed
 * unchanged to onTopLiveClick.
 */
package com.bririnix.live.nux;

import android.content.Context;
import android.view.View;

import com.bririnix.ak.livestatus.TopLiveFragment;
import com.bririnix.reels.model.Reel;
import com.bririnix.zero.config.LiveManagers;
import com.bririnix.zerorating.gate.Callback;
import com.bririnix.zerorating.gate.LiveBroadcastGate;
import com.bririnix.zerorating.nux.NuxLauncher;
import com.bririnix.zerorating.nux.ZeroRatingSurface;
import com.bririnix.zerorating.nux.SurfaceEligibility;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;

import java.util.List;

public final class LiveNuxController implements LiveNuxAction {
    final Context context;
    final TopLiveFragment carousel;
    final List items;
    final int position;
    final Reel reelItem;
    final UserSession session;
    final int total;
    final LiveCardViews viewer;

    public LiveNuxController(UserSession userSession, TopLiveFragment carousel, Reel reelItem, List items, LiveCardViews viewer, int position, int total, Context context) {
        this.session = userSession;
        this.carousel = carousel;
        this.reelItem = reelItem;
        this.items = items;
        this.viewer = viewer;
        this.position = position;
        this.total = total;
        this.context = context;
    }

    @Override
    public final void perform() {
        // The gate check comes first, so a gated session never reaches the NUX path below.
        if (LiveBroadcastGate.isEligible(this.session)) {
            Callback callback = new NuxCompletionCallback(this);
            LiveBroadcastGate.openGate(this.session, this.context, callback, ZeroRatingSurface.LIVE);
            return;
        }
        if (!SurfaceEligibility.isEligible(this.session, ZeroRatingSurface.LIVE)) {
            this.carousel.onTopLiveClick(this.reelItem, this.items, this.viewer, this.position, this.total);
            return;
        }
        // Show the zero-rating NUX first; the click listener counts the view and opens the reel.
        AnalyticsPrefs analyticsPrefs = AnalyticsPrefs.getInstance(this.session);
        // This is 0 when the count has never been stored.
        int viewCount = analyticsPrefs.prefs.getInt("zero_rating_live_nux_count", 0);
        com.facebook.x.a.a.b.a dialogConfig = LiveManagers.of(this.session).getDialogConfig();
        View.OnClickListener clickListener = new NuxClickListener(this, analyticsPrefs, viewCount);
        NuxLauncher.launch(this.context, this.reelItem.getId(), false, clickListener, ZeroRatingSurface.LIVE, dialogConfig);
    }
}
