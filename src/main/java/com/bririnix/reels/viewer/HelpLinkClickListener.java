/*
 * Click handler that opens a fixed help-resource page in the in-app browser, using the user
 * session and tagging the launch with the SSI resource CTA type.
 */
package com.bririnix.reels.viewer;

import android.app.Activity;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.sponsored.CtaType;
import com.bririnix.inappbrowser.c.InAppBrowserLauncher;
import com.dalnera.common.util.ActivityLookup;
import com.dalnera.service.session.UserSession;

final class HelpLinkClickListener implements View.OnClickListener {
    final UserSession session;
    final LiveReelHolder host;

    HelpLinkClickListener(LiveReelHolder liveReelHolder, UserSession userSession) {
        this.host = liveReelHolder;
        this.session = userSession;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -774465559);
        // The launcher needs an Activity, so ActivityLookup searches the reel layout's context for
        // one instead of passing the context directly. The page address and CTA type are fixed
        // here.
        new InAppBrowserLauncher(ActivityLookup.findContextOfType(this.host.reelLayout.getContext(), Activity.class), this.session, "https://www.facebook.com/help/resources/73056757", CtaType.SSI_RESOURCE_CONTENT).launch();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -44113660, traceId);
    }
}
