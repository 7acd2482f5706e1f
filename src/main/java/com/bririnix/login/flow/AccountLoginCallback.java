/*
 * Handles the server's answer to an account login request. On success it checks that the returned
 * account matches the current user, if there is one, and passes either an OpenNextStepTask or a
 * FacebookNotLinkedDialogCopyTask along with the stored Handler. On failure it shows a toast or a
 * FacebookNotLinkedDialogTask. The context, fragment manager and dismissOnSuccess flag are
 * package-visible so those tasks can read them when they run.
 */
package com.bririnix.login.flow;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.bririnix.android.R;
import com.bririnix.login.api.AccountLoginResponse;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.user.account.User;
import com.dalnera.util.Toasts;

public class AccountLoginCallback extends ApiCallback {
    final Context context;
    final boolean dismissOnSuccess;
    final FragmentManager fragmentManager;
    private final Handler handler;
    private final User currentUser;

    public AccountLoginCallback(Context context, Handler handler, FragmentManager fragmentManager, boolean dismissOnSuccess, User currentUser) {
        this.context = context;
        this.handler = handler;
        this.fragmentManager = fragmentManager;
        this.dismissOnSuccess = dismissOnSuccess;
        this.currentUser = currentUser;
    }

    @Override
    public void onFail(ApiError error) {
        // Without a response body there is no status code to inspect, so a generic request_error
        // toast is shown; with a body only 403 and 404 lead to the not-linked dialog, and any
        // other code, say 500, shows nothing.
        boolean hasResult = error.result != null;
        if (!hasResult) {
            Toasts.showToastResId(AppContextHolder.context, R.string.request_error);
        } else if (((AccountLoginResponse) error.result).mStatusCode == 403 || ((AccountLoginResponse) error.result).mStatusCode == 404) {
            com.facebook.tools.dextr.runtime.a.e.a(this.handler, new FacebookNotLinkedDialogTask(this), -877547540);
        }
    }

    @Override
    public void onSuccess(Object o) {
        // With no current user any account proceeds; with a current pk of "42", a response pk of
        // "42" proceeds and "43" gets the dialog, and currentUser.pk must be non-null or equals
        // throws.
        AccountLoginResponse response = (AccountLoginResponse) o;
        // A response for a different account than the current user is rejected
        if (this.currentUser == null || this.currentUser.pk.equals(response.user.pk)) {
            com.facebook.tools.dextr.runtime.a.e.a(this.handler, new OpenNextStepTask(this, response), 2107559461);
        } else {
            com.facebook.tools.dextr.runtime.a.e.a(this.handler, new FacebookNotLinkedDialogCopyTask(this), 1606711091);
        }
    }
}
