/*
 * Opens BackupCodesFragment on the settings screen's back stack when the row is clicked. The only
 * argument the new screen gets is the user id of the settings fragment's session, under the same
 * key the search screens use for their account.
 */
package com.bririnix.settings.menu;

import android.os.Bundle;
import android.view.View;

import com.bririnix.login.backupcodes.BackupCodesFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

/**
 * The security screen's backup codes row: opens the account's two-factor backup codes.
 */
final class BackupCodesClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    BackupCodesClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Bundle arguments = new Bundle();
        // The id is read from the session at click time.
        arguments.putString("AuthHelper.USER_ID", this.settingsFragment.session.userId);
        BackupCodesFragment fragment = new BackupCodesFragment();
        fragment.setArguments(arguments);
        BackStackRequest backStackRequest = new BackStackRequest(this.settingsFragment.getFragmentManager());
        backStackRequest.fragment = fragment;
        // Pushes with the standard transition through the settings fragment's fragment manager, so
        // going back returns to settings.
        backStackRequest.commit(BackStackTransition.STANDARD);
    }
}
