/*
 * Holds at most one expiring-media tooltip popup and builds new ones. createTooltip builds a
 * config for the button with the send tooltip text, shows it at the anchor with a dimension offset
 * and returns it; callers such as TooltipLayoutListener store the result in tooltip so dismiss can
 * close it later.
 */
package com.bririnix.direct.ui;

import android.content.Context;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.ui.widget.tooltippopup.TooltipAnchorMode;
import com.dalnera.ui.widget.tooltippopup.TooltipConfig;
import com.dalnera.ui.widget.tooltippopup.TooltipPopup;
import com.dalnera.ui.widget.tooltippopup.TooltipType;

public final class ExpiringMediaTooltip {
    public TooltipPopup tooltip;

    public static TooltipPopup createTooltip(Context context, View button, View anchor, int offsetDimen) {
        TooltipConfig config = new TooltipConfig(
                button,
                context.getString(R.string.direct_expiring_media_nux_send_tooltip),
                TooltipAnchorMode.INSET,
                TooltipAnchorMode.CLIP,
                TooltipAnchorMode.INSET,
                TooltipAnchorMode.CLIP,
                TooltipType.EXPIRING_PHOTOS);

        // The dimension is negated, so the popup is shifted by that many pixels in the negative y
        // direction.
        int offsetY = -context.getResources().getDimensionPixelOffset(offsetDimen);
        TooltipPopup popup = new TooltipPopup(config);
        popup.show(anchor, false, 0, offsetY);
        return popup;
    }

    public final void dismiss() {
        // Clearing the field after dismissing makes a second call a no-op.
        if (tooltip != null) {
            tooltip.dismiss(true);
            tooltip = null;
        }
    }
}
