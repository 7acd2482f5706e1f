/*
 * Runs when the contact-point suggestion UI is dismissed and chooses the next signup step from the
 * type of the chosen contact. For an email, it either checks the address with the server, so that
 * a blocked result is logged with the contact's account type, or switches the signup controller to
 * email mode. For a phone, it shows the phone fallback, and any other type does nothing.
 */
package com.dalnera.nux.signup;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.nux.api.LandingRequestFactory;
import com.dalnera.nux.registration.SignupMode;
import com.dalnera.nux.suggestions.model.ContactInfo;
import com.dalnera.nux.suggestions.ui.ContactPointListener;
import com.dalnera.nux.suggestions.ui.ContactPointType;

final class ContactPointChoiceListener implements ContactPointListener {
    final ContactInfo contactInfo;
    final ContactPointType contactType;
    final String contactPoint;
    final SignupFragment controller;

    ContactPointChoiceListener(SignupFragment signupFragment, String contactPoint, ContactInfo contactInfo, ContactPointType contactPointType) {
        this.controller = signupFragment;
        this.contactPoint = contactPoint;
        this.contactInfo = contactInfo;
        this.contactType = contactPointType;
    }

    @Override
    public final void onDismiss() {
        SignupFragment controllerFragment = this.controller;
        String contactPoint = this.contactPoint;
        String accountType = this.contactInfo.getAccountType();
        switch (this.contactType) {
            case Email:
                // With email lookup on, the address goes to the server email check and
                // AccountTypeLookupCallback handles the result; otherwise the UI switches to email
                // entry.
                if (controllerFragment.emailLookupEnabled) {
                    ApiRequest request = LandingRequestFactory.createEmailCheck(contactPoint, null);
                    // This branch runs only when emailLookupEnabled is true, so the conditional
                    // picks emailSignupController here. The fragment also acts as the base
                    // fragment and the error listener.
                    AccountTypeLookupCallback callback = new AccountTypeLookupCallback(this.controller, contactPoint, this.controller, this.controller.emailLookupEnabled ? this.controller.emailSignupController : this.controller.phoneSignupController, this.controller, accountType);
                    request.callback = callback;
                    controllerFragment.schedule(request);
                    return;
                }
                controllerFragment.signupController.setMode(SignupMode.EMAIL);
                return;
            case Phone:
                SignupFragment.showPhoneFallback(this.controller);
                return;
            default:
                return;
        }
    }
}
