/*
 * Runnable that builds a promote-type tooltip anchored to anchorView and shows it beside
 * targetView, above or below depending on where the two views sit on screen. It then attaches the
 * popup's scroll, lifecycle and dismiss listeners. Each run creates and shows its own popup with
 * its own listeners.
 */
package com.bririnix.feed.helpers;

import android.graphics.Rect;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.feed.prefetch.ScrollSource;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.ui.widget.tooltippopup.TooltipAnchorMode;
import com.dalnera.ui.widget.tooltippopup.TooltipConfig;
import com.dalnera.ui.widget.tooltippopup.TooltipPopup;
import com.dalnera.ui.widget.tooltippopup.TooltipType;

// Shows a tooltip next to the target view and dismisses it on scroll or when the fragment's lifecycle ends it.
public final class TooltipShower implements Runnable {
    /**
     * TooltipScrollListener compares this with ScrollState.ACTIVE to decide whether scrolling
     * dismisses the tooltip.
     */
    final int position;
    final View anchorView;
    final String text;
    final BaseListFragment fragment;
    final View targetView;
    /**
     * View state whose isSticky flag is cleared once the tooltip is dismissed.
     */
    final FeedItemViewState feedItem;

    public TooltipShower(View anchorView, String text, BaseListFragment baseListFragment, View targetView, int position, FeedItemViewState feedItemViewState) {
        this.anchorView = anchorView;
        this.text = text;
        this.fragment = baseListFragment;
        this.targetView = targetView;
        this.position = position;
        this.feedItem = feedItemViewState;
    }

    @Override
    public final void run() {
        TooltipPopup tooltipPopup = new TooltipPopup(new TooltipConfig(this.anchorView, this.text, TooltipAnchorMode.INSET, TooltipAnchorMode.CLIP, TooltipAnchorMode.INSET, TooltipAnchorMode.CLIP, TooltipType.PROMOTE));
        // fragment.getView() must be non-null here, so run only after the fragment's view exists.
        int offset = this.fragment.getView().getResources().getDimensionPixelSize(R.dimen.default_tool_tip_offset);
        Rect myPosition = new Rect();
        this.targetView.getGlobalVisibleRect(myPosition);
        Rect targetPosition = new Rect();
        this.anchorView.getGlobalVisibleRect(targetPosition);
        // If targetView's visible center lies above anchorView's, the popup is shown with true and
        // a positive offset, otherwise with false and a negative offset. For example, a target
        // center of 300 against an anchor center of 500 takes the first branch.
        boolean anchor = myPosition.centerY() < targetPosition.centerY();
        if (anchor) {
            tooltipPopup.show(this.targetView, true, 0, offset);
        } else {
            tooltipPopup.show(this.targetView, false, 0, -offset);
        }
        if (this.fragment instanceof ScrollSource) {
            ((ScrollSource) this.fragment).addOnScrollListener(new TooltipScrollListener(this, tooltipPopup));
        }
        this.fragment.registerLifecycleListener(new TooltipLifecycleCallback(this, tooltipPopup));
        // Through this listener, dismissal clears the feed item's sticky flag.
        tooltipPopup.listener = new TooltipDismissListener(this);
    }
}
