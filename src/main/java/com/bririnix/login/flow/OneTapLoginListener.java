/*
 * Login callback for a one-tap sign-in to a known account. A LoadingDialog is shown from onStart
 * until success or failure. Before the base class handles a login response, the account with
 * instagramId is made active in AccountStore. Failures that LoginHelper does not already handle
 * are logged as a OneTapFailed event.
 */
package com.bririnix.login.flow;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.state.LoginHelper;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.util.ActivityLookup;
import com.dalnera.nux.ui.styles.DialogStyle;
import com.bririnix.accounts.AccountStore;
import com.dalnera.ui.dialog.LoadingDialog;

public class OneTapLoginListener extends BaseLoginCallback {
    private final String instagramId;
    private LoadingDialog dialog;

    public OneTapLoginListener(Fragment parent, RecoveryActions actions, SignupStep step, String username, String instagramId, AnalyticsSession analyticsSession) {
        super(ActivityLookup.findActivity(parent.getContext(), Activity.class), step, analyticsSession, true, username, actions, LoginHelper.forFragment(parent));
        this.instagramId = instagramId;
        dialog = new LoadingDialog(parent, new DialogStyle());
    }

    @Override
    public final void handleLoginResponse(LoginResponse response) {
        AccountStore.getInstance().setActiveUser(this.instagramId);
        super.handleLoginResponse(response);
    }

    @Override
    public void onFail(ApiError<LoginResponse> error) {
        this.dialog.dismiss();
        super.onFail(error);
        if (!LoginHelper.isHandledError(error)) {
            // The event's error field is the server's errorType when the response carries one,
            // otherwise "other"; a failure with no response therefore logs error=other.
            boolean hasNectError = error.response != null && error.response.errorType != null;
            String errorType = hasNectError ? error.response.errorType : "other";
            FlowEvent.OneTapFailed.forSession(this.analyticsSession, null).put("instagram_id", this.instagramId).put("error", errorType).log();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.dialog.show();
    }

    @Override
    public void onSuccess(LoginResponse o) {
        this.dialog.dismiss();
        LoginResponse response = o;
        AccountStore.getInstance().setActiveUser(this.instagramId);
        super.handleLoginResponse(response);
    }
}
