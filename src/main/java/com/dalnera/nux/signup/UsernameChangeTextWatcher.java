package com.dalnera.nux.signup;

import android.text.Editable;
import android.view.View;

import com.dalnera.nux.ui.NotificationBar;
import com.dalnera.nux.ui.NotificationBarState;
import com.dalnera.ui.text.TextWatcherAdapter;

/**
 * Each edit of the new username restarts the availability check a second later (only while the
 * field has focus), and clears the shown result and errors.
 */
final class UsernameChangeTextWatcher extends TextWatcherAdapter {
    final UsernameChangeFragment fragment;

    UsernameChangeTextWatcher(UsernameChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (this.fragment.usernameField.isFocused()) {
            com.facebook.tools.dextr.runtime.a.e.a(this.fragment.handler, this.fragment.pendingCheck);
            com.facebook.tools.dextr.runtime.a.e.b(this.fragment.handler, this.fragment.pendingCheck, 1000L, -1482040633);
        }
        this.fragment.validationIcon.setVisibility(View.GONE);
        NotificationBar notificationBar = this.fragment.notificationBar;
        if (notificationBar.state == NotificationBarState.SHOWN) {
            notificationBar.hide();
        }
        this.fragment.inlineError.hideError();
    }
}
