/*
 * Logs the outcome of the email confirmation request started by ConfirmEmailTask, tagging a
 * failure or success event with the parent's email and analytics session after the base callback
 * has handled the result.
 */
package com.dalnera.nux.registration;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.api.base.ApiCallback;

final class ConfirmCallback extends ApiCallback {
    final ConfirmEmailTask parent;

    ConfirmCallback(ConfirmEmailTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onFailInBackground(ApiError apiError) {
        super.onFailInBackground(apiError);
        ConfirmEmailLogger.logConfirmEvent(this.parent.email, "cp_confirm_fail", this.parent.analytics);
    }

    @Override
    public final void onSuccessInBackground(Object result) {
        // The cast expects an ActivityFeedResponse; any other result type throws here.
        super.onSuccessInBackground((ActivityFeedResponse) result);
        ConfirmEmailLogger.logConfirmEvent(this.parent.email, "cp_confirm_success", this.parent.analytics);
    }
}
