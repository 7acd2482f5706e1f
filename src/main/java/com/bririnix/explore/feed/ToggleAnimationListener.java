/*
 * Animator listener that calls ExploreFragment.finishToggle only when the animation ends without
 * being cancelled; the cancelled flag is reset at every end so the next run starts clean.
 */
package com.bririnix.explore.feed;

import android.animation.Animator;

import com.dalnera.ui.widget.base.BaseAnimatorListener;

final class ToggleAnimationListener extends BaseAnimatorListener {
	final ExploreFragment owner;
	private boolean cancelled = false;

	ToggleAnimationListener(ExploreFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
		cancelled = true;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		if (!cancelled) {
			ExploreFragment.finishToggle(owner);
		}
		cancelled = false;
	}
}
