/*
 * Turns the result of a request sent by ArbitraryApiHandler into feedback for the user. A failure
 * shows a short toast, and a success shows an OK dialog with the server's title and message. It
 * uses the owning handler's context for strings, toasts and dialogs.
 */
package com.dalnera.deeplink.handlers;

import android.text.TextUtils;
import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.api.request.ApiActionResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.ui.dialog.DialogBuilder;

final class ApiResponseCallback
extends ApiCallback {
    final ArbitraryApiHandler owner;

    ApiResponseCallback(ArbitraryApiHandler arbitraryApiHandler) {
        this.owner = arbitraryApiHandler;
    }

    @Override
    public final void onFail(ApiError apiError) {
        // Shows the error message from the ApiActionResponse carried by the error. If the error,
        // its response or that message is null, it falls back to the generic request_error string.
        String message = apiError == null || apiError.response == null || ((ApiActionResponse)apiError.response).getErrorMessage() == null ? this.owner.context.getString(R.string.request_error) : ((ApiActionResponse)apiError.response).getErrorMessage();
        Toast.makeText(this.owner.context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object object) {
        ApiActionResponse response = (ApiActionResponse)object;
        // TextUtils.isEmpty counts null as empty, so no dialog appears when title and message are
        // both missing or blank. A blank title with message "Done" still gives a dialog with only
        // the message.
        if (TextUtils.isEmpty(response.title) && TextUtils.isEmpty(response.message)) {
            return;
        }
        DialogBuilder dialogBuilder = new DialogBuilder(this.owner.context);
        DialogBuilder builder = dialogBuilder.setPositiveButton(dialogBuilder.context.getString(R.string.ok), null);
        if (!TextUtils.isEmpty(response.title)) {
            builder.setTitle(response.title);
        }
        if (!TextUtils.isEmpty(response.message)) {
            builder.setMessage((CharSequence)response.message);
        }
        builder.create().show();
    }
}
