/*
 * Holds what the screenshot tooltip code shares: the context and user session it reads, the
 * fragment told about it, and the tooltip being shown.
 */
package com.bririnix.reels.viewer;

import android.content.Context;

import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.tooltip.Tooltip;
import com.bririnix.tooltip.holder.TextHolder;
import com.dalnera.service.session.UserSession;

public final class ReelViewerState {
    final Context context;
    public ReelViewerFragment viewerListener;
    /**
     * Set by ScreenshotTooltipRunnable when shown; ScreenshotTooltipCallback sets it back to null
     * on dismiss.
     */
    public Tooltip<TextHolder> tooltip;
    public final UserSession userSession;

    public ReelViewerState(Context context, UserSession userSession) {
        this.context = context;
        this.userSession = userSession;
    }
}
