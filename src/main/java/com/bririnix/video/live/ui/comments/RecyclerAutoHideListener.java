/*
 * Scroll listener on the comment list that drives collapsing and expanding. While the controller
 * can collapse, scrolling at the top of a collapsed list restarts a 2000 ms timer for
 * dismissRunnable, and a drag that began at the top and reaches the end expands the panel.
 */
package com.bririnix.video.live.ui.comments;

import android.support.v7.widget.RecyclerView;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;

final class RecyclerAutoHideListener extends RecyclerView.OnScrollListener {
    boolean canAutoHide;
    final AbstractCommentsController controller;

    RecyclerAutoHideListener(AbstractCommentsController abstractcommentscontroller) {
        this.controller = abstractcommentscontroller;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        // Recomputed on every state change, so it is true only during a drag that began while the
        // controller was at the top; settling or idle clears it.
        canAutoHide = newState == RecyclerView.SCROLL_STATE_DRAGGING && AbstractCommentsController.isAtTop(controller);
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        boolean canCollapse = controller.canCollapse();
        if(!canCollapse) {
            return;
        }

        boolean isCollapsed = controller.collapsed;

        if(isCollapsed && AbstractCommentsController.isAtTop(controller)) {
            // Removing first keeps one pending dismissal, so repeated scroll events push it back
            // to 2000 ms after the last one.
            HandlerDetour.removeCallbacks(controller.mainHandler, controller.dismissRunnable);
            HandlerDetour.postDelayed(controller.mainHandler, controller.dismissRunnable, 2000L, 1139555550);
        } else if(canAutoHide) {
            boolean isAtEnd = AbstractCommentsController.isAtEnd(controller);
            if(isAtEnd) {
                AbstractCommentsController.expand(controller);
            }
        }
    }
}
