/*
 * Extends the shared email check so that a successful check can also offer one-tap sign-in. The
 * server's contact key is matched against the map of lookup results gathered earlier, and a match
 * hands that entry to the signup fragment. The parent's normal response handling runs afterwards
 * in every case.
 */
package com.dalnera.nux.signup;

import android.text.TextUtils;

import com.bririnix.login.flow.LoginErrorListener;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.nux.api.EmailCheckResponse;
import com.dalnera.nux.registration.SignupController;
import com.dalnera.nux.flow.EmailCheckCallback;
import com.dalnera.nux.suggestions.model.ContactLookupResult;
import com.dalnera.nux.suggestions.ui.ContactPointType;

import java.util.Map;

final class EmailVerificationCallback extends EmailCheckCallback {
  final Map lookupMap;
  final String contactPoint;
  final SignupFragment controller;

  EmailVerificationCallback(SignupFragment signupFragment,
      String email, BaseFragment fragment, SignupController signupController,
      LoginErrorListener errorListener, Map lookupMap, String contactPoint) {
    super(email, fragment, signupController, errorListener);
    this.controller = signupFragment;
    this.lookupMap = lookupMap;
    this.contactPoint = contactPoint;
  }

  @Override
    public final void handleResponse(EmailCheckResponse contactLookupResponse) {
        // Replies with an error or an empty contact key skip the lookup, because the key is what
        // indexes lookupMap.
        if (!contactLookupResponse.hasError && !TextUtils.isEmpty(contactLookupResponse.contactKey)) {
            ContactLookupResult lookupItem = (ContactLookupResult) lookupMap.get(contactLookupResponse.contactKey);
            // A key with no map entry, or the showDialogEmailOneTap experiment turned off, leaves
            // only the parent's handling.
            if (lookupItem != null && AccessExperiments.showDialogEmailOneTap.get().booleanValue()) {
                this.controller.handleContactLookup(lookupItem, this.contactPoint, ContactPointType.Email);
            }
        }
        super.handleResponse(contactLookupResponse);
    }

  @Override
    public final void onSuccess(Object response) {
        // Successful results go through handleResponse, so both the lookup and the parent handling
        // run; the cast expects an EmailCheckResponse.
        handleResponse((EmailCheckResponse) response);
    }
}
