/*
 * Turns on SMS notifications for the session's user. It builds the request with UserRequestFactory
 * and schedules it on a background executor through AnalyticsPoster. This handler attaches no
 * callback and ignores the URI.
 */
package com.dalnera.deeplink.handlers;

import android.net.Uri;

import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.lookup.UserRequestFactory;

public final class TurnOnSmsHandler
implements UriHandler {
    private final UserSession session;

    public TurnOnSmsHandler(UserSession userSession) {
        this.session = userSession;
    }

    @Override
    public final void handle(Uri uri) {
        AnalyticsPoster.schedule(UserRequestFactory.enableSmsNotifications(this.session), BackgroundExecutors.get());
    }
}
