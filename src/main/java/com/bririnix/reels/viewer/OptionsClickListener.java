/*
 * Click handler that calls onProfileTapped on the stored ReelActionListener with the stored view
 * model and reel item. The call sits between two Logger.a calls, and the second one is passed the
 * cookie that the first returned.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;

final class OptionsClickListener implements View.OnClickListener {
	final ReelActionListener listener;
	final com.bririnix.reels.model.ReelViewModel media;
	final ReelItem reel;

	OptionsClickListener(ReelActionListener listener, com.bririnix.reels.model.ReelViewModel media,
			ReelItem reel) {
		this.listener = listener;
		this.media = media;
		this.reel = reel;
	}

	@Override
	public final void onClick(View view) {

		int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -31777478);

		this.listener.onProfileTapped(this.media, this.reel);

		Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1008010710, traceCookie);
	}
}
