/*
 * Handles a tap on the require-approval row of tag settings. When that row's radio button is not
 * yet checked, it asks the settings fragment to switch the tagging option to REQUIRE_APPROVAL. A
 * tap on the row that is already checked does nothing.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class SetApprovalClickListener implements View.OnClickListener {
    final TagSettingsFragment settingsFragment;

    SetApprovalClickListener(TagSettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View v) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 839343108);
        if (!this.settingsFragment.approvalRow.radioButton.isChecked()) {
            TagSettingsFragment.setTaggingOption(this.settingsFragment, PeopleTaggingOption.REQUIRE_APPROVAL);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1974209410, traceId);
    }
}
