/*
 * Handles a phone confirmation request. On failure it shows the API error in a dialog. On success
 * it opens the sms_verify transparent modal for the stored phone number and passes on the server's
 * verification settings.
 */
package com.bririnix.direct.fragment.inbox;

import android.os.Bundle;

import com.bririnix.login.api.PhoneConfirmationResponse;
import com.bririnix.login.api.PhoneVerificationSettings;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.phonenumber.PhoneConfirmArguments;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.dialogs.DialogHelper;

final class SmsVerifyCallback extends ApiCallback
{

    final DirectInboxFragment fragment;
    private final String phoneNumber;

    SmsVerifyCallback(DirectInboxFragment inboxFragment, UserSession userSession, String number)
    {
        super(userSession);
        fragment = inboxFragment;
        phoneNumber = number;
    }

    @Override
    public final void onFail(ApiError error)
    {
        DialogHelper.showApiError(fragment.getContext(), fragment.session.userId, error);
    }

    @Override
    public final void onSuccess(UserSession userSession, Object response)
    {
        // The response is assumed to be a PhoneConfirmationResponse; the cast throws for any other
        // type.
        PhoneVerificationSettings settings = ((PhoneConfirmationResponse)response).verificationSettings;
        Bundle bundle = new Bundle();
        // The settings travel in a Bundle inside the PhoneConfirmArguments built below.
        settings.writeToBundle(bundle);
        TransparentModalRequest request = new TransparentModalRequest(ModalActivity.class, "sms_verify", PhoneConfirmArguments.create(phoneNumber, null, null, false, false, bundle), DirectInboxFragment.getModalTarget(fragment), fragment.session.userId);
        // The transparent style is set before launch, so the modal opens with it.
        request.style = ModalActivity.TRANSPARENT_STYLE;
        request.launch(fragment.getContext());
    }
}
