/*
 * Forwards a load-other-reel request to the attached listener; does nothing while no listener is
 * set.
 */
package com.bririnix.reels.prefetch;

public final class ReelLoadTrigger {
	public ReelAvatarBinder listener;

	public final void requestLoadOtherReel() {
		if (this.listener != null) {
			this.listener.trigger(ReelLoadSource.LOAD_OTHER_REEL);
		}
	}
}
