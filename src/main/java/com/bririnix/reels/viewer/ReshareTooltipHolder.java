/*
 * Holds the reshare tooltip's shared state: ReshareTooltipRunnable fills in tooltip and
 * ReshareTooltipCallback clears it. viewerFragment is public and may be null.
 */
package com.bririnix.reels.viewer;

import android.content.Context;

import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.tooltip.Tooltip;
import com.bririnix.ui.widget.tooltip.TooltipState;
import com.dalnera.service.session.UserSession;

public final class ReshareTooltipHolder {
    public Tooltip tooltip;
    final Context context;
    public final UserSession userSession;
    public ReelViewerFragment viewerFragment;

    public ReshareTooltipHolder(Context context, UserSession userSession) {
        this.context = context;
        this.userSession = userSession;
    }

    public final boolean isTooltipShowing() {
        // Returns false when no tooltip was built or it was cleared, and also when one exists in
        // any state other than SHOWING.
        return this.tooltip != null && this.tooltip.state == TooltipState.SHOWING;
    }
}
