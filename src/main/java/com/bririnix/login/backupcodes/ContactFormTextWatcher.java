/*
 * One instance is attached to both email fields of TwoFacContactFormFragment and re-evaluates the
 * next button after every edit. The button is disabled when both fields are empty and enabled when
 * the edited text is a valid email.
 */
package com.bririnix.login.backupcodes;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dalnera.common.util.StringUtils;

final class ContactFormTextWatcher implements TextWatcher {
    final TwoFacContactFormFragment owner;

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    ContactFormTextWatcher(TwoFacContactFormFragment twoFacContactFormFragment) {
        this.owner = twoFacContactFormFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TwoFacContactFormFragment twoFacContactFormFragment = this.owner;
        boolean bothFieldsEmpty = TextUtils.isEmpty(twoFacContactFormFragment.signupEmailField.getText()) && TextUtils.isEmpty(twoFacContactFormFragment.contactEmailField.getText());
        if (bothFieldsEmpty) {
            this.owner.nextButton.setEnabled(false);
        } else if (StringUtils.isValidEmail(editable.toString())) {
            this.owner.nextButton.setEnabled(true);
        }
    }
}
