/*
 * Adapts the lifecycle of a business-info save request to a BusinessInfoSubmitCallback. Each
 * override first lets the BusinessInfoRequest superclass handle the event, then forwards it, so
 * start, success, failure and finish each reach the matching callback method. On failure it also
 * chooses a user-facing message and an error type and logs the submit error with the values that
 * were sent.
 */
package com.dalnera.business.insights;

import com.dalnera.api.response.ActivityFeedResponse;
import android.content.Context;
import android.text.TextUtils;

import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.business.login.BusinessInfoRequest;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.model.business.BusinessInfo;
import com.dalnera.service.session.UserSession;

final class BusinessProfileSaveRequest extends BusinessInfoRequest {
    final BusinessInfoSubmitCallback callback;
    final BaseFragment fragment;

    BusinessProfileSaveRequest(Context context, UserSession userSession, BusinessInfo businessInfo, String entryPoint, String flowStep, String editProfileEntry, BusinessInfoSubmitCallback callback, BaseFragment baseFragment) {
        super(context, userSession, businessInfo, entryPoint, flowStep, editProfileEntry);
        this.callback = callback;
        this.fragment = baseFragment;
    }

    @Override
    public final void onSuccessItem(ActivityFeedResponse response) {
        super.onSuccessItem(response);
        this.callback.onSuccess();
    }

    @Override
    public final void onFail(ApiError<ActivityFeedResponse> apiError) {
        super.onFail(apiError);
        String string = this.fragment.getString(R.string.error_msg_edit_business_profile);
        // The server's message replaces the generic error string only when an error response
        // exists and its message is non-empty.
        if (apiError.errorResponse != null && !TextUtils.isEmpty(apiError.errorResponse.getErrorMessage())) {
            string = apiError.errorResponse.getErrorMessage();
        }
        // With no error response at all, the failure is reported as NO_INTERNET. Otherwise the
        // server's errorType is passed on, even when it is null.
        String errorType = "NO_INTERNET";
        if (apiError.errorResponse != null) {
            errorType = apiError.errorResponse.errorType;
        }
        // Logs the submitted phone, email, address and category next to the error, using the
        // superclass helpers to get the phone and address.
        BusinessLogger.logSubmitError(this.entryPoint, this.flowStep, this.businessInfo.pageId, errorType, string, super.getPublicPhoneNumber(), this.businessInfo.publicEmail, super.getAddressJson(), this.businessInfo.categoryId, null);
        this.callback.onError(string, errorType);
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        this.callback.onFinish();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.callback.onStart();
    }

    @Override
    public final void onSuccess(ActivityFeedResponse response) {
        // Same effect as onSuccessItem. The cast expects an ActivityFeedResponse.
        super.onSuccessItem(response);
        this.callback.onSuccess();
    }
}
