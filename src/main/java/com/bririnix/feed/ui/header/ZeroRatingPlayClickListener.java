/*
 * Handles a tap on the zero-rating play button in one of three ways. When the live broadcast gate
 * is active it asks for consent with a callback that runs the fallback action. When the feed
 * surface is eligible it opens the notice dialog with a listener that adds one to the stored
 * notice count, hides the button and runs the fallback. Otherwise it hides the button and runs the
 * fallback at once.
 */
package com.bririnix.feed.ui.header;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.zero.config.LiveManagers;
import com.bririnix.zerorating.gate.LiveBroadcastGate;
import com.bririnix.zerorating.nux.NuxLauncher;
import com.bririnix.zerorating.nux.SurfaceEligibility;
import com.bririnix.zerorating.nux.ZeroRatingSurface;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;

final class ZeroRatingPlayClickListener implements View.OnClickListener {
    final UserSession session;
    final ZeroRatingFallbackAction fallbackAction;
    final ZeroRatingPlayButton playButton;

    ZeroRatingPlayClickListener(UserSession userSession, ZeroRatingFallbackAction zeroRatingFallbackAction, ZeroRatingPlayButton zeroRatingPlayButton) {
        this.session = userSession;
        this.fallbackAction = zeroRatingFallbackAction;
        this.playButton = zeroRatingPlayButton;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -463750836);
        // The gate is checked first, so an active gate wins over surface eligibility.
        if (LiveBroadcastGate.isActive(this.session)) {
            LiveBroadcastGate.requestConsent(this.session, view.getContext(), new ZeroRatingConsentCallback(this), ZeroRatingSurface.FEED);
        } else if (SurfaceEligibility.isEligible(this.session, ZeroRatingSurface.FEED)) {
            AnalyticsPrefs forUser = AnalyticsPrefs.getInstance(this.session);
            // The count read now, 0 when the key is absent, is handed to the dialog's listener,
            // which stores it plus one on click.
            int i = forUser.prefs.getInt("zero_rating_feed_video_nux_count", 0);
            com.facebook.x.a.a.b.a dialogConfig = LiveManagers.forUser(this.session).getDialogConfig();
            ZeroRatingNuxClickListener zeroRatingNuxClickListener = new ZeroRatingNuxClickListener(this, forUser, i);
            Context context = view.getContext();
            NuxLauncher.launch(context, null, false, zeroRatingNuxClickListener, ZeroRatingSurface.FEED, dialogConfig);
        } else {
            this.playButton.lazyPlayButton.setVisibility(View.GONE);
            this.fallbackAction.onFallback();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1098136463, traceId);
    }
}
