/*
 * Reports the result of the confirmation-email request sent by ConfirmEmailHandler, using that
 * handler's context.
 */
package com.dalnera.deeplink.handlers;

import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.api.lookup.ConfirmEmailResponse;

final class ConfirmEmailCallback
extends ApiCallback {
    final ConfirmEmailHandler owner;

    ConfirmEmailCallback(ConfirmEmailHandler confirmEmailHandler) {
        this.owner = confirmEmailHandler;
    }

    @Override
    public final void onFail(ApiError apiError) {
        // The ApiError is not inspected, so every failure shows the same fail_send_confirm_email
        // toast.
        Toast.makeText(this.owner.context, R.string.fail_send_confirm_email, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object object) {
        ConfirmEmailResponse response = (ConfirmEmailResponse)object;
        // Unlike ApiResponseCallback, this always shows a dialog, setting the response's title and
        // message even when they are empty, with an OK button that has no listener.
        DialogBuilder dialogBuilder = new DialogBuilder(this.owner.context).setTitle(response.title).setMessage((CharSequence)response.message);
        dialogBuilder.setPositiveButton(dialogBuilder.context.getString(R.string.ok), null).create().show();
    }
}
