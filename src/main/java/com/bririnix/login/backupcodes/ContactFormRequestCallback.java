/*
 * Drives the contact form request for TwoFacContactFormFragment. While the request runs, the
 * fragment's next button is disabled and shows its spinner; when the request finishes, the button
 * is restored. A failure shows the API error. A success shows a confirmation dialog whose OK
 * button, through SubmittedDialogClickListener, pops the form off the back stack.
 */
package com.bririnix.login.backupcodes;

import android.content.DialogInterface;

import com.bririnix.android.R;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.util.dialogs.DialogHelper;

final class ContactFormRequestCallback extends ApiCallback {
    final TwoFacContactFormFragment owner;

    ContactFormRequestCallback(TwoFacContactFormFragment twoFacContactFormFragment) {
        super();
        this.owner = twoFacContactFormFragment;
    }

    @Override
    public final void onStart() {
        this.owner.nextButton.setEnabled(false);
        this.owner.nextButton.setShowProgressBar(true);
    }

    @Override
    public final void onFinish() {
        this.owner.nextButton.setEnabled(true);
        this.owner.nextButton.setShowProgressBar(false);
    }

    @Override
    public final void onFail(ApiError apiError) {
        DialogHelper.showApiError(this.owner.getContext(), null, apiError);
    }

    @Override
    public final void onSuccess(Object response) {
        DialogBuilder titled = new DialogBuilder(this.owner.getContext()).setTitle(R.string.two_fac_contact_form_submitted_dialog_title);
        titled = titled.setMessage(titled.context.getText(R.string.two_fac_contact_form_submitted_dialog_text));
        DialogInterface.OnClickListener submittedDialogClickListener = new SubmittedDialogClickListener(this);
        titled = titled.setPositiveButton(titled.context.getString(R.string.ok), submittedDialogClickListener);
        // Touching outside must not dismiss the confirmation, so OK is the only way to leave it
        // and the form.
        titled.dialog.setCanceledOnTouchOutside(false);
        titled.create().show();
    }
}
