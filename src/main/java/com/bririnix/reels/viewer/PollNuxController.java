/*
 * Shared state for the poll tooltip. PollTooltipRunnable fills tooltip and reads context, fragment
 * and userSession. PollTooltipCallback counts impressions and clears tooltip and pendingAction on
 * dismiss.
 */
package com.bririnix.reels.viewer;

import android.content.Context;

import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.tooltip.Tooltip;
import com.bririnix.tooltip.holder.TitleTextHolder;
import com.dalnera.service.session.UserSession;

public final class PollNuxController {
    /**
     * This must be an Activity, because PollTooltipRunnable casts it to one.
     */
    final Context context;
    public final UserSession userSession;
    public Runnable pendingAction;
    public Tooltip<TitleTextHolder> tooltip;
    public ReelViewerFragment fragment;

    public PollNuxController(Context context, UserSession userSession) {
        this.context = context;
        this.userSession = userSession;
    }
}
