/*
 * One-shot pre-draw hook that starts the clamshell transition after the explore list has laid out.
 * It measures the grid through a ClamShellAnimator built from the fragment and the transition's
 * sourceId, then hands the measured views and offsets to the transition.
 */
package com.bririnix.explore.feed;

import android.view.ViewTreeObserver;

import com.bririnix.explore.ui.ClamshellTransition;

final class ExploreLayoutListener implements ViewTreeObserver.OnPreDrawListener {
	final ExploreGridFragment owner;
	final ClamshellTransition binder;

	ExploreLayoutListener(ExploreGridFragment owner, ClamshellTransition binder) {
		this.owner = owner;
		this.binder = binder;
	}

	@Override
	public final boolean onPreDraw() {
		// The listener removes itself first, so it fires only once even though the measuring below
		// touches the view tree.
		this.owner.getListView().getViewTreeObserver().removeOnPreDrawListener(this);
		ClamShellAnimator clamShellAnimator = new ClamShellAnimator(this.owner.getResources(), this.owner.getActivity(), this.owner.getRootActivity(), this.owner.gridAdapter, this.owner.getListView(), this.owner.getModuleName(), this.binder.sourceId);
		this.binder.startTransition(clamShellAnimator.targetView, clamShellAnimator.getTargetHeader(), clamShellAnimator.getVisibleTop(), clamShellAnimator.getBottomGap(), clamShellAnimator.getAncestorViews(), clamShellAnimator.getSlideInViews(), clamShellAnimator.getReverseViews(), this.owner.transitionListener);
		// Returning false cancels this frame's draw, so the transition is set up before the frame
		// is shown.
		return false;
	}
}
