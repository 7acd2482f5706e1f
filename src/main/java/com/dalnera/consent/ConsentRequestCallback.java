/*
 * Handles the result of the consent-flow request. A success stores the returned screen and
 * contents in ConsentManager and tells the fragment it is ready. A failure logs and shows a toast,
 * and the finish step clears the button's loading state.
 */
package com.dalnera.consent;

import android.content.Context;
import android.widget.Toast;

import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

public class ConsentRequestCallback extends ApiCallback {
    private Context context;
    private ConsentButtonController controller;
    private ConsentBaseFragment flowCallback;

    public ConsentRequestCallback(Context context, ConsentBaseFragment baseFragment, ConsentButtonController controller) {
        this.context = context;
        this.flowCallback = baseFragment;
        this.controller = controller;
    }

    public void handleLoaded(ConsentResult consentResult) {
        super.onSuccess(consentResult);
        ConsentManager.getInstance().setScreen(consentResult.screenKey, consentResult.contents);
        // onReady fires only while the fragment is not yet ready, so a later result updates
        // ConsentManager without repeating it.
        if (!this.flowCallback.isReady()) {
            this.flowCallback.onReady();
        }
    }

    @Override
    public void onFail(ApiError apiError) {
        if (apiError.exception != null) {
            Throwable error = apiError.exception;
            ErrorLogger.getInstance().logError("Failed to request Consent Flow Data", error, false);
        }
        if (apiError.response != null) {
            // The error body is cast to ConsentResult; a response of any other type throws
            // ClassCastException here.
            Toast.makeText(this.context, ((ConsentResult) apiError.response).getErrorMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFinish() {
        // The controller may be null, in which case there is no button to reset.
        if (this.controller != null) {
            ConsentButtonController consentButtonController = this.controller;
            consentButtonController.loading = false;
            consentButtonController.updateState();
        }
    }

    @Override
    public void onSuccess(Object response) {
        handleLoaded((ConsentResult) response);
    }
}
