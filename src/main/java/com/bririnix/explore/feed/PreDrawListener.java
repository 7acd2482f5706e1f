/*
 * One-shot pre-draw hook: once the owner's list view is about to draw, it measures the feed with a
 * ClamShellAnimator and starts the clamshell transition from the recorded source id.
 */
package com.bririnix.explore.feed;

import android.view.ViewTreeObserver;

import com.bririnix.explore.ui.ClamshellTransition;

final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final BusinessProfileFragment owner;
    final ClamshellTransition exploreView;

    PreDrawListener(BusinessProfileFragment businessProfileFragment, ClamshellTransition clamshellTransition) {
        owner = businessProfileFragment;
        exploreView = clamshellTransition;
    }

    @Override
    public final boolean onPreDraw() {
        // It unregisters itself first, so the transition starts only on the first pre-draw pass
        // and not on every frame.
        owner.getListView().getViewTreeObserver().removeOnPreDrawListener(this);
        ClamShellAnimator clamShellAnimator = new ClamShellAnimator(this.owner.getResources(), this.owner.getActivity(), this.owner.getRootActivity(), this.owner.feed, this.owner.getListView(), this.owner.getModuleName(), exploreView.sourceId);
        this.exploreView.startTransition(clamShellAnimator.targetView, clamShellAnimator.getTargetHeader(), clamShellAnimator.getVisibleTop(), clamShellAnimator.getBottomGap(), clamShellAnimator.getAncestorViews(), clamShellAnimator.getSlideInViews(), clamShellAnimator.getReverseViews(), this.owner.bottomViews);
        // Returning false cancels this frame's draw, so the list is not shown before the
        // transition has taken over.
        return false;
    }
}
