/*
 * Declares a deep-link handler that turns a link into arguments, acts on them, and reports login
 * state.
 */
package com.bririnix.url;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalnera.service.session.UserSessionManager;

public interface DeepLinkHandler {
    public Bundle createArguments(String link);

    public void handleDeepLink(Bundle arguments, FragmentActivity activity, UserSessionManager sessionManager);

    public boolean isLoggedIn();
}
