/*
 * Sends the consent flow's two server calls, a consent-state update and a parental email request,
 * both as signed POSTs whose JSON replies are parsed by ConsentScreenParser. Each builds an
 * ApiRequest, adds the current screen key from ConsentManager, builds it, attaches the caller's
 * callback to the built request and schedules it on the default background executor, so results
 * arrive only through that callback.
 */
package com.dalnera.consent;

import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.StringUtils;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentApi {
    public static void addCurrentScreenKey(ApiRequest<ConsentResult> apiRequest) {
        // Without a screen key the request is still sent, just lacking current_screen_key, and
        // only a soft error is reported.
        if (ConsentManager.getInstance().screenKey != null) {
            String screenKey = ConsentManager.getInstance().screenKey.key;
            apiRequest.params.put("current_screen_key", screenKey);
        } else {
            ErrorLogger.getInstance().reportSoftError("GDPR consent flow", "No screen key found", false, 1000);
        }
    }

    /**
     * Items that are null or have no name are skipped, so all-null arguments send "updates"
     * as "{}". If both items share a name, the age state overwrites the TOS state.
     */
    public static void sendConsentUpdate(ConsentItem tosItem, ConsentItem ageItem, ConsentState tosState, ConsentState ageState, ApiCallback<ConsentResult> callback) {
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.path = "consent/update/";
        apiRequest.method = HttpMethod.POST;
        JSONObject json = new JSONObject();
        putConsentParam(json, tosItem, tosState);
        putConsentParam(json, ageItem, ageState);
        // Serialised once after both items are added; for example a TOS item keyed "a" with a
        // state whose value is 1 gives {"a":"1"}.
        String updates = json.toString();
        apiRequest.params.put("updates", updates);
        apiRequest.responseHandler = new JsonResponseHandler<>(ConsentScreenParser.class);
        addCurrentScreenKey(apiRequest);
        apiRequest.signed = true;
        ApiRequest request = apiRequest.build();
        // The callback is attached to the object build() returns, which is the one that gets
        // scheduled.
        request.callback = callback;
        AnalyticsPoster.schedule(request, BackgroundExecutors.getDefault());
    }

    /** Asks the server to send the parental consent request to the parent's email address. */
    public static void sendParentalEmail(String email, ApiCallback<ConsentResult> callback) {
        ApiRequest<ConsentResult> apiRequest = new ApiRequest<>();
        apiRequest.path = "consent/send_parental_consent_email/";
        apiRequest.method = HttpMethod.POST;
        apiRequest.params.put("guardian_email", email);
        apiRequest.responseHandler = new JsonResponseHandler<>(ConsentScreenParser.class);
        addCurrentScreenKey(apiRequest);
        apiRequest.signed = true;
        ApiRequest<ConsentResult> request = apiRequest.build();
        request.callback = callback;
        AnalyticsPoster.schedule(request, BackgroundExecutors.getDefault());
    }

    private static void putConsentParam(JSONObject json, ConsentItem consentItem, ConsentState consentState) {
        Object[] args;
        if (consentItem != null && consentItem.consentKey != null) {
            try {
                // The state's integer value is stored as a decimal string, not a JSON number; the
                // state must be non-null whenever the item has a key, since its value is read
                // here.
                json.put(consentItem.consentKey, Integer.toString(consentState.value));
            } catch (JSONException e) {
                // A failed put is reported as a soft error with the message wrapped as { 'error' :
                // '...' }; that key is left out and the request is still sent.
                args = new Object[1];
                args[0] = e.getMessage();
                String error = StringUtils.format("{ 'error' : '%s' }", args);
                ErrorLogger errorLogger = ErrorLogger.getInstance();
                errorLogger.reportSoftError("Failed to append consent update param", error, false, 1000);
            }
        }
    }
}
