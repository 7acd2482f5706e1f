/*
 * Sends a confirmation email when its deep link fires. It builds the request with
 * UserRequestFactory, attaches ConfirmEmailCallback and schedules the request through the
 * LoaderManager. The link URI is not read.
 */
package com.dalnera.deeplink.handlers;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.LoaderManager;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.api.EntryPoint;
import com.dalnera.user.lookup.UserRequestFactory;

public final class ConfirmEmailHandler
implements UriHandler {
    /**
     * This is package-visible so that ConfirmEmailCallback can show its toast and dialog with it.
     */
    final Context context;
    private final LoaderManager loaderManager;
    private final UserSession session;

    public ConfirmEmailHandler(Context context, UserSession userSession, LoaderManager loaderManager) {
        this.context = context;
        this.session = userSession;
        this.loaderManager = loaderManager;
    }

    @Override
    public final void handle(Uri uri) {
        ApiRequest request = UserRequestFactory.sendConfirmEmail(this.session, EntryPoint.PROFILE_MEGAPHONE, null);
        request.callback = new ConfirmEmailCallback(this);
        LoaderHelper.schedule(this.context, this.loaderManager, request);
    }
}
