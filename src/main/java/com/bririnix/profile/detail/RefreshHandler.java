/*
 * Runs the username availability check when a message with what 1 arrives, but only while the
 * fragment still has a view. Other messages are ignored.
 */
package com.bririnix.profile.detail;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
    final EditProfileFragment fragment;

    public RefreshHandler(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1 && this.fragment.getView() != null) {
            EditProfileFragment.checkUsernameAvailability(this.fragment);
        }
    }
}
