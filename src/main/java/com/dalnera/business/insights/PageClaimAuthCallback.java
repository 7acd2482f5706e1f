package com.dalnera.business.insights;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bririnix.android.R;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookAuthCallback;
import com.dalnera.util.Toasts;

/**
 * The Facebook login asked for before a page is claimed: once it succeeds the claim goes on
 * (PageClaimHelper); a cancel is logged, and a failure is logged and shown.
 */
public final class PageClaimAuthCallback implements FacebookAuthCallback {
    final Context context;
    final UserSession userSession;
    final Fragment fragment;
    final String pageId;
    final String entryPoint;

    public PageClaimAuthCallback(Context context, UserSession userSession, Fragment fragment, String pageId, String entryPoint) {
        this.context = context;
        this.userSession = userSession;
        this.fragment = fragment;
        this.pageId = pageId;
        this.entryPoint = entryPoint;
    }

    @Override
    public void onSuccess(String accessToken) {
        PageClaimHelper.startClaim(this.context, this.userSession, this.fragment, this.pageId, this.entryPoint);
    }

    @Override
    public void onCancel() {
        BusinessLogger.logEvent("claim_page", this.entryPoint, "fb_login_cancel");
    }

    @Override
    public void onError() {
        BusinessLogger.logError("claim_page", this.entryPoint, "fb_login", null);
        Toasts.showToastResId(this.context, R.string.login_to_continue);
    }
}
