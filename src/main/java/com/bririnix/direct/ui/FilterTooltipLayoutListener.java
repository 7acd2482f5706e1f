/*
 * One-shot global layout listener that shows the inbox filter button tooltip and stores it in the
 * TooltipHolder. The config points at anchor, but the popup is shown at target, offset vertically
 * by half the target's height.
 */
package com.bririnix.direct.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.bririnix.android.R;
import com.dalnera.ui.widget.tooltippopup.TooltipAnchorMode;
import com.dalnera.ui.widget.tooltippopup.TooltipConfig;
import com.dalnera.ui.widget.tooltippopup.TooltipPopup;
import com.dalnera.ui.widget.tooltippopup.TooltipType;

public final class FilterTooltipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TooltipHolder host;
    final View anchor;
    final View target;

    public FilterTooltipLayoutListener(TooltipHolder tooltipHostFragment, View anchor, View target) {
        this.host = tooltipHostFragment;
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        TooltipHolder host = this.host;
        View anchor = this.anchor;
        View target = this.target;
        TooltipPopup tooltipPopup = new TooltipPopup(new TooltipConfig(
                anchor,
                anchor.getResources().getString(R.string.filter_button_tooltip),
                TooltipAnchorMode.INSET,
                TooltipAnchorMode.CLIP,
                TooltipAnchorMode.INSET,
                TooltipAnchorMode.CLIP,
                TooltipType.INBOX_FILTER_BUTTON));
        // Running after layout means target.getHeight() holds a measured value when the offset is
        // computed.
        tooltipPopup.show(target, true, 0, target.getHeight() / 2);
        host.tooltip = tooltipPopup;
        // Removed from the anchor's observer after the first call, so only one tooltip is created;
        // it must have been registered on that same observer for the removal to take effect.
        this.anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
