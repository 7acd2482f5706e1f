/*
 * Runs a phone-call code request for the two-factor screen behind a loading dialog. The
 * constructor builds the dialog with the robocalling message, onStart shows it and onFinish hides
 * it. A failure shows the API error in a dialog. A success stores the returned two-factor
 * identifier in the fragment's arguments under ARGUMENT_TWOFAC_IDENTIFIER, replacing any value
 * already there.
 */
package com.bririnix.login.backupcodes;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.login.api.RobocallResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.ui.dialog.LoadingDialog;
import com.dalnera.util.dialogs.DialogHelper;

final class RobocallRequestCallback extends ApiCallback {
    final TwoFactorFragment owner;
    private Context context;
    private final LoadingDialog progressDialog;

    public RobocallRequestCallback(TwoFactorFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
        this.progressDialog = new LoadingDialog(this.context);
        this.progressDialog.setMessage(this.context.getString(R.string.robocalling_confirmation));
    }

    @Override
    public final void onFail(ApiError error) {
        DialogHelper.showApiError(this.context, null, error);
    }

    @Override
    public final void onFinish() {
        this.progressDialog.hide();
        super.onFinish();
    }

    @Override
    public final void onStart() {
        this.progressDialog.show();
        super.onStart();
    }

    @Override
    public final void onSuccess(Object object) {
        RobocallResponse result = (RobocallResponse) object;
        this.owner.getArguments().putString("ARGUMENT_TWOFAC_IDENTIFIER", result.twoFactorInfo.identifier);
    }
}
