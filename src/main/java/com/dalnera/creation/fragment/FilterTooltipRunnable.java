/*
 * Shows the album filter tooltip on a posted run, but only while the owning fragment is still
 * attached. The popup is stored on the fragment and raised by about a third of the anchor's
 * visible height. A TooltipDismissListener wrapping this runnable is attached after showing.
 */
package com.dalnera.creation.fragment;

import android.graphics.Rect;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.ui.widget.tooltippopup.TooltipAnchorMode;
import com.dalnera.ui.widget.tooltippopup.TooltipConfig;
import com.dalnera.ui.widget.tooltippopup.TooltipPopup;
import com.dalnera.ui.widget.tooltippopup.TooltipType;

final class FilterTooltipRunnable implements Runnable {
    final View tooltipAnchor;
    final AlbumEditFragment owner;

    FilterTooltipRunnable(AlbumEditFragment owner, View tooltipAnchor) {
        this.owner = owner;
        this.tooltipAnchor = tooltipAnchor;
    }

    @Override
    public final void run() {
        // A detached fragment shows nothing.
        if (owner.isAdded()) {
            TooltipConfig tooltipConfig = new TooltipConfig(tooltipAnchor, owner.getString(R.string.album_filter_tooltip), TooltipAnchorMode.INSET, TooltipAnchorMode.CLIP, TooltipAnchorMode.INSET, TooltipAnchorMode.CLIP, TooltipType.FILTERS);

            owner.tooltipPopup = new TooltipPopup(tooltipConfig);

            Rect rect = new Rect();
            owner.tooltipAnchor.getGlobalVisibleRect(rect);
            // The offset is measured from the fragment's tooltipAnchor field. A visible height of
            // 100 px gives 35, so the popup shows 35 px upward.
            int offset = (int) Math.round(rect.height() * 0.35);


            owner.tooltipPopup.show(owner.tooltipAnchor, false, 0, -offset);
            owner.tooltipPopup.listener = new TooltipDismissListener(this);
        }
    }
}
