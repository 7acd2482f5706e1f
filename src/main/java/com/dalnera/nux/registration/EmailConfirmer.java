package com.dalnera.nux.registration;

import com.dalnera.base.activity.BaseActivity;
import android.os.Handler;
import android.os.Looper;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.api.lookup.ConfirmEmailJsonResponse;

/**
 * Sends the email-confirmation request for one uid and token.
 */
public final class EmailConfirmer {
    android.support.v4.app.DialogFragment successDialog;
    BaseActivity activity;
    private String uid;
    private String token;
    Handler handler;
    UserSession session;

    /**
     * With withSession true, the session comes from the user id in the intent's extras, else it is the
     * current one. With withSession false, session stays null.
     */
    public EmailConfirmer(BaseActivity activity, String uid, String token, boolean withSession) {
        this.activity = activity;
        this.uid = uid;
        this.token = token;
        // Uses the main looper, so work posted from the response runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        if (withSession) {
            // A link opened on the main screen names no user: it is the main screen's session.
            android.os.Bundle extras = activity.getIntent().getExtras();
            String userId = extras == null ? null : extras.getString("AuthHelper.USER_ID");
            this.session = userId != null ? UserSessionManager.instance.getSession(userId) : UserSessionManager.instance.getSession();
        }
    }

    public final void confirmEmail() {
        UserSession userSession = this.session;
        String uid = this.uid;
        String token = this.token;
        ApiRequest builder = new ApiRequest<>(userSession);
        builder.method = HttpMethod.POST;
        // uid and token become path segments: "u1" and "t1" give "accounts/confirm_email/u1/t1/".
        ApiRequest pathBuilder = builder.setPath("accounts/confirm_email/%s/%s/", new Object[]{uid, token});
        pathBuilder.responseHandler = new JsonResponseHandler<>(ConfirmEmailJsonResponse.class);
        pathBuilder.signed = true;
        ApiRequest request = pathBuilder.build();
        request.callback = new EmailConfirmCallback(this);
        // The request is scheduled through the activity's loader manager.
        LoaderHelper.schedule(this.activity, this.activity.getRequestLoaderManager(), request);
    }
}
