/*
 * Bundles the context, tray view and session that StoriesTrayAdapter needs to bind the header's
 * watch-all text; the tray view becomes the click target and the object that is refreshed.
 */
package com.bririnix.reels.ui;

import android.content.Context;

import com.dalnera.service.session.UserSession;

public final class TrayContext {

    final Context context;

    final ReelTrayView listener;

    final UserSession session;

    public TrayContext(Context context, ReelTrayView reelTrayView, UserSession userSession) {
        this.context = context;
        this.listener = reelTrayView;
        this.session = userSession;
    }
}
