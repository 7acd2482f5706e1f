/*
 * Logs an analytics event when the profile-photo dialog is cancelled, for example by back press or
 * an outside tap when the dialog allows it.
 */
package com.dalnera.nux.signup;

import android.content.DialogInterface;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

final class ProfilePhotoCancelListener implements DialogInterface.OnCancelListener {
    final ProfilePhotoPresenter presenter;

    ProfilePhotoCancelListener(ProfilePhotoPresenter profilePhotoPresenter) {
        presenter = profilePhotoPresenter;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The event is recorded for the profile-photo step with null in place of a signup method.
        ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.SetProfilePhotoDialogCanceled.createEvent(SignupStep.PROFILE_PHOTO, null));
    }
}
