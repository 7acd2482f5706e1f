/*
 * Handles a tap on the allow-all row of tag settings. When that row's radio button is not yet
 * checked, it asks the settings fragment to switch the tagging option to ALLOW_ALL. A tap on the
 * row that is already checked does nothing.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class SetAllowAllClickListener implements View.OnClickListener {
    final TagSettingsFragment settingsFragment;

    SetAllowAllClickListener(TagSettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View v) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -308589208);
        if (!this.settingsFragment.allowAllRow.radioButton.isChecked()) {
            TagSettingsFragment.setTaggingOption(this.settingsFragment, PeopleTaggingOption.ALLOW_ALL);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 916749269, traceId);
    }
}
