package com.dalnera.share.facebook.auth;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalnera.common.events.EventBus;

import com.dalnera.share.facebook.FacebookAuthCallback;
import com.dalnera.share.facebook.FacebookEntryPoint;
import com.dalnera.share.facebook.FacebookLinkEvent;
import com.dalnera.share.facebook.FacebookLinkListener;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.permissions.FacebookPermission;

/**
 * Links the account to Facebook from a screen: requestPermission opens the Facebook login for a
 * permission, and the screen hands its activity result to handleActivityResult, after which the
 * link listener hears whether the account was linked.
 */
public class FacebookAuthHelper {
    private final Fragment fragment;
    private final FacebookLinkListener listener;
    private FacebookEntryPoint entryPoint;

    public FacebookAuthHelper(Fragment fragment, FacebookLinkListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * A helper whose links are announced to the whole app (a FacebookLinkEvent) rather than to
     * one listener; entryPoint stands when requestPermission is given none.
     */
    public FacebookAuthHelper(Fragment fragment, FacebookEntryPoint entryPoint) {
        this(fragment, new FacebookLinkListener() {
            @Override
            public void onLinked(String accessToken, FacebookEntryPoint linkedFrom) {
                EventBus.instance.post(new FacebookLinkEvent(true));
            }

            @Override
            public void onLinkCancelled() {
            }
        });
        this.entryPoint = entryPoint;
    }

    public void requestPermission(FacebookPermission permission, FacebookEntryPoint entryPoint) {
        if (entryPoint != null) {
            this.entryPoint = entryPoint;
        }
        FacebookSession.login(this.fragment, permission);
    }

    /** True when the result was the Facebook login's (and was handled). */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FacebookSession.LOGIN_REQUEST_CODE) {
            return false;
        }
        FacebookSession.handleActivityResult(resultCode, data, new FacebookAuthCallback() {
            @Override
            public void onSuccess(String accessToken) {
                listener.onLinked(accessToken, entryPoint);
            }

            @Override
            public void onCancel() {
                listener.onLinkCancelled();
            }

            @Override
            public void onError() {
                listener.onLinkCancelled();
            }
        });
        return true;
    }
}
