/*
 * Opens ChangePasswordFragment on the settings screen's back stack when the row is clicked. The
 * only argument the new screen gets is the user id of the settings fragment's session, put under
 * the same key that the backup codes row uses.
 */
package com.bririnix.settings.menu;

import android.os.Bundle;
import android.view.View;

import com.bririnix.login.backupcodes.ChangePasswordFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

/**
 * Pushes the change password screen for the options screen's account.
 */
final class ChangePasswordClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    ChangePasswordClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Bundle arguments = new Bundle();
        // The id is read from the session at click time.
        arguments.putString("AuthHelper.USER_ID", this.settingsFragment.session.userId);
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(arguments);
        BackStackRequest backStackRequest = new BackStackRequest(this.settingsFragment.getFragmentManager());
        backStackRequest.fragment = fragment;
        // Pushes with the standard transition through the settings fragment's fragment manager, so
        // going back returns to settings.
        backStackRequest.commit(BackStackTransition.STANDARD);
    }
}
