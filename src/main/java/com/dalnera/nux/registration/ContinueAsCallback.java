/*
 * Handles the account lookup behind a sign-up "continue as" button. It relabels the button with
 * the handle it finds, or falls back to text built from the display name. onStart and onFinish
 * bracket the request to log its duration, and each outcome is logged against the stored step and
 * origin.
 */
package com.dalnera.nux.registration;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.FlowEventBuilder;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.nux.api.AccountLookupResponse;
import com.dalnera.ui.theme.ThemeUtils;

final class ContinueAsCallback extends ApiCallback {
    /**
     * Set in onStart from the monotonic elapsedRealtime clock, so onFinish must follow onStart for
     * the logged duration to mean anything.
     */
    private long startTime;
    private final String origin;
    private final String displayName;
    private final SignupStep step;
    private final TextView label;
    private final View buttonView;

    public ContinueAsCallback(String origin, String displayName, SignupStep step, TextView label, View buttonView) {
        this.origin = origin;
        this.displayName = displayName;
        this.step = step;
        this.label = label;
        this.buttonView = buttonView;
    }

    /**
     * Logs under the ig_handle flow; the shown-handle case passes a null status as is.
     */
    private void logEvent(AnalyticsEvent event, String status) {
        FlowEventBuilder.logResult(event.createEvent(this.step, null), status, this.origin, "ig_handle");
    }

    @Override
    public final void onFail(ApiError apiError) {
        super.onFail(apiError);
        // On failure the button still gets usable text: the continue_as_facebook string with the
        // display name.
        this.label.setText(this.label.getResources().getString(R.string.continue_as_facebook, new Object[]{this.displayName}));
        logEvent(AnalyticsEvent.ContinueAsShown, "request_failed");
    }

    @Override
    public final void onSuccess(Object result) {
        AccountLookupResponse accountLookupResponse = (AccountLookupResponse) result;
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.ShowContinueAsSucceeded.toAnalyticsEvent(this.step, null).putString("origin", this.origin));
        // A null or empty handle falls through to the same text as a failed request, but is logged
        // as no_handle_found.
        if (!TextUtils.isEmpty(accountLookupResponse.handle)) {
            logEvent(AnalyticsEvent.IgHandleShown, null);
            this.label.setText(accountLookupResponse.handle);
            this.label.setTextColor(this.label.getResources().getColor(R.color.white));
            // White text and tinted icons go with the theme's nuxActionButtonBackground;
            // jumpDrawablesToCurrentState skips the state animation of the new background.
            this.buttonView.setBackgroundResource(ThemeUtils.resolveAttr(this.buttonView.getContext(), R.attr.nuxActionButtonBackground));
            this.buttonView.jumpDrawablesToCurrentState();
            ViewColorHelper.tintCompoundDrawables(this.label, R.color.white);
            return;
        }
        this.label.setText(this.label.getResources().getString(R.string.continue_as_facebook, new Object[]{this.displayName}));
        logEvent(AnalyticsEvent.ContinueAsShown, "no_handle_found");
    }

    @Override
    public final void onStart() {
        this.startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onFinish() {
        // Example: onStart at 10000 ms and onFinish at 10350 ms log ts as 350.
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.ShowContinueAsFinished.toAnalyticsEvent(this.step, null).putLong("ts", SystemClock.elapsedRealtime() - this.startTime));
    }
}
