/*
 * Disables the contact email field while the same-email box is ticked; getContactEmail then takes
 * the signup email instead.
 */
package com.bririnix.login.backupcodes;

import android.widget.CompoundButton;

final class SameEmailCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TwoFacContactFormFragment owner;

    SameEmailCheckListener(TwoFacContactFormFragment twoFacContactFormFragment) {
        this.owner = twoFacContactFormFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.owner.contactEmailField.setEnabled(!isChecked);
    }
}
