/*
 * Forwards a tap to the callbacks' showReelRing, passing the reel, ring spinner and avatar
 * captured when the listener was built, between two profiling logger calls.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

final class ReelRingClickListener implements View.OnClickListener {
	final CachedReel reel;
	final GradientSpinner ringSpinner;
	final CircularImageView avatarView;
	final ReminderItemCallbacks callbacks;
	
	ReelRingClickListener(ReminderItemCallbacks callbacks, CachedReel reel, GradientSpinner ringSpinner, CircularImageView avatarView) {
		this.callbacks = callbacks;
		this.reel = reel;
		this.ringSpinner = ringSpinner;
		this.avatarView = avatarView;
	}

	@Override
	public void onClick(View view) {
		// The value returned here is passed to the closing call below, which pairs the two calls
		// around showReelRing.
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2116709545);
		this.callbacks.showReelRing(this.reel, this.ringSpinner, this.avatarView);
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, 72726109, traceId);
	}
}
