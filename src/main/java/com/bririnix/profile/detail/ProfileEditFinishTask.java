/*
 * Runnable that finishes a profile edit on the host fragment. It shows an optional feedback
 * dialog. If the edit succeeded, it updates the cached session user, posts profile-updated and
 * email-changed events, and leaves the screen by pressing back.
 */
package com.bririnix.profile.detail;

import com.bririnix.profileedit.events.ProfileUpdatedEvent;
import com.dalnera.common.events.EventBus;
import com.dalnera.model.profile.EmailChangedEvent;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserCache;
import com.dalnera.user.edit.response.UserEditResponse;

final class ProfileEditFinishTask implements Runnable {
    final ConfirmEmailCallback host;
    private UserEditResponse editResult;
    private android.support.v4.app.DialogFragment feedbackDialog;

    public ProfileEditFinishTask(ConfirmEmailCallback host,
            UserEditResponse editResult, android.support.v4.app.DialogFragment feedbackDialog) {
        this.host = host;
        this.editResult = editResult;
        this.feedbackDialog = feedbackDialog;
    }

    @Override
    public final void run() {
        // The dialog is shown whether or not the edit succeeded.
        if (this.feedbackDialog != null) {
            this.feedbackDialog.show(this.host.fragment.getActivity().getSupportFragmentManager(), "feedbackDialog");
        }
        if (this.editResult.succeeded) {
            User user = this.host.fragment.userSession.user;
            // The session's user object is changed in place and then cached, so every holder of
            // that same object sees isSelf false.
            user.isSelf = false;
            UserCache.instance.put(user);
            EventBus.instance.post(new ProfileUpdatedEvent());
            // The email is read from the host's field when this runs, so the field must still hold
            // the entered value.
            EventBus.instance.post(new EmailChangedEvent(user.username, this.host.fragment.emailField.getText().toString()));
            // Back is pressed last, after both events are posted.
            this.host.fragment.getActivity().onBackPressed();
        }
    }
}
