package com.bririnix.profile.detail;

import android.view.View;

/**
 * Checks the typed username as soon as the username field loses focus, rather than waiting for
 * the delayed check of the text watcher.
 */
final class UsernameFocusListener implements View.OnFocusChangeListener {
    final EditProfileFragment fragment;

    UsernameFocusListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            EditProfileFragment.checkUsernameAvailability(this.fragment);
        }
    }
}
