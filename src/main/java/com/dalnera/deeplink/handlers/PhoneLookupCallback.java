/*
 * Handles the phone lookup started by PhoneConfirmationHandler and keeps the number so the
 * confirmation step can use it.
 */
package com.dalnera.deeplink.handlers;

import com.dalnera.nux.api.PhoneLookupResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.dialogs.DialogHelper;

final class PhoneLookupCallback
extends ApiCallback {
    final PhoneConfirmationHandler owner;
    final String phone;

    PhoneLookupCallback(PhoneConfirmationHandler phoneConfirmationHandler, String phone) {
        this.owner = phoneConfirmationHandler;
        this.phone = phone;
    }

    @Override
    public final void onFail(ApiError apiError) {
        // A failure shows the API error in a dialog on the owner's context, and no screen is
        // opened.
        DialogHelper.showApiError(this.owner.context, null, apiError);
    }

    @Override
    public final void onSuccess(Object object) {
        PhoneLookupResponse response = (PhoneLookupResponse)object;
        // ShowPhoneConfirmTask calls writeTo on response.extras, so extras must be non-null.
        com.facebook.tools.dextr.runtime.a.e.a(this.owner.mainHandler, new ShowPhoneConfirmTask(this.owner, this.phone, response.extras), 829479701);
    }
}
