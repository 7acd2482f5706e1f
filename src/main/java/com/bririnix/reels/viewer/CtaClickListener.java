package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.common.util.DisplayUtil;

final class CtaClickListener implements View.OnClickListener {
	final ToolbarHolder holder;
	final boolean hasCta;
	final ReelActionListener listener;
	final ReelItem reel;

	CtaClickListener(ToolbarHolder holder, boolean hasCta,
			ReelActionListener listener, ReelItem reel) {
		this.holder = holder;
		this.hasCta = hasCta;
		this.listener = listener;
		this.reel = reel;
	}

	@Override
	public final void onClick(View view) {
		int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1742209579);

		// Forwards to onMusicTapped only when ctaButton is visible and the item has a CTA. The
		// first Logger call's cookie closes the trace.
		if (DisplayUtil.isVisible(this.holder.ctaButton) && this.hasCta) {
			this.listener.onMusicTapped(this.reel);
		}

		Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2118252900, traceCookie);
	}
}
