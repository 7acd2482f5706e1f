/*
 * Handles an add-phone deep link by passing a ShowNuxTask for this launcher, together with a
 * Handler bound to the main looper, into the call in handle. The URI is not read.
 */
package com.dalnera.deeplink.handlers;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.dalnera.service.session.UserSession;

public final class NuxLauncher
implements UriHandler {
    /**
     * This field and activity are package-visible so that ShowNuxTask can read them.
     */
    final UserSession session;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    final FragmentManager activity;

    public NuxLauncher(FragmentManager activity, UserSession userSession) {
        this.activity = activity;
        this.session = userSession;
    }

    @Override
    public final void handle(Uri uri) {
        com.facebook.tools.dextr.runtime.a.e.a(this.mainHandler, new ShowNuxTask(this), -2073700990);
    }
}
