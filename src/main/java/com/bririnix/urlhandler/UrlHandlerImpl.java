package com.bririnix.urlhandler;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bririnix.url.DeepLinkHandler;
import com.bririnix.url.DeepLinkRouter;
import com.bririnix.url.UrlHandlerHolder;
import com.dalnera.service.session.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's deep-link handlers: "ig://user?username=NAME" (or "?id=ID") opens the profile. It needs
 * a logged-in user, and the router sends a logged-out one to the login flow with the link's
 * arguments. The feed ("ig://mainfeed") is the main screen's own tab: that link goes on to it.
 */
public final class UrlHandlerImpl extends UrlHandlerHolder {
    private final Map<String, DeepLinkHandler> handlers = new HashMap<>();

    public UrlHandlerImpl() {
        this.handlers.put("user", new DeepLinkHandler() {
            @Override
            public Bundle createArguments(String link) {
                Uri uri = Uri.parse(link);
                Bundle arguments = new Bundle();
                String username = uri.getQueryParameter("username");
                String userId = uri.getQueryParameter("id");
                if (username != null) {
                    arguments.putString("UserDetailFragment.EXTRA_USER_NAME", username);
                } else if (userId != null) {
                    arguments.putString("UserDetailFragment.EXTRA_USER_ID", userId);
                }
                return arguments;
            }

            @Override
            public void handleDeepLink(Bundle arguments, FragmentActivity activity, UserSessionManager sessionManager) {
                DeepLinkRouter.openUserDetail(sessionManager, activity, arguments);
            }

            @Override
            public boolean isLoggedIn() {
                return true;
            }
        });
    }

    @Override
    public DeepLinkHandler getHandler(String host) {
        return host == null ? null : this.handlers.get(host);
    }
}
