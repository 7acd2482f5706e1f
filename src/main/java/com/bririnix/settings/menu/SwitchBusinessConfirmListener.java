/*
 * Runs when the dialog's confirm button is pressed. The request's answer can come back after the
 * screen has closed, so both outcomes check isAdded before touching the fragment's views or
 * context.
 */
package com.bririnix.settings.menu;

import android.content.DialogInterface;

import com.bririnix.android.R;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.util.Toasts;

/**
 * The yes of the switch-back-to-a-personal-account question: asks the server to turn the business
 * account back into a personal one, and on success rebuilds the menu for a personal account.
 */
final class SwitchBusinessConfirmListener implements DialogInterface.OnClickListener {
    final SettingsFragment host;

    SwitchBusinessConfirmListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BusinessLogger.logPopupAccepted("switch_back", "setting");
        // The request runs as the fragment's session, which is the same account the menu shows.
        ApiRequest<ActivityFeedResponse> builder = new ApiRequest<>(this.host.userSession);
        builder.method = HttpMethod.POST;
        builder.path = "business/account/convert_to_personal/";
        builder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        builder.signed = true;
        ApiRequest<ActivityFeedResponse> request = builder.build();
        request.callback = new ApiCallback<ActivityFeedResponse>() {
            @Override
            public void onSuccess(ActivityFeedResponse response) {
                // The local user is marked personal before the isAdded check, so the account reads
                // as personal even if the screen has closed. The next refreshMenu then shows the
                // convert row instead of the three business rows.
                host.userSession.user.isBusiness = false;
                if (host.isAdded()) {
                    SettingsFragment.refreshMenu(host);
                }
            }

            @Override
            public void onFail(ApiError<ActivityFeedResponse> error) {
                // The server's error is logged as text; String.valueOf writes "null" when there is
                // none.
                BusinessLogger.logError("switch_back", "setting", "switch_back_button", String.valueOf(error.error));
                // The toast needs a context, which the fragment has only while it is added.
                if (host.isAdded()) {
                    Toasts.showToastResId(host.getContext(), R.string.request_error);
                }
            }
        };
        // The callback was attached before this call, so it is in place whenever the answer
        // arrives.
        this.host.schedule(request);
    }
}
