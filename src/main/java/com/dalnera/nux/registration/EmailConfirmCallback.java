/*
 * Handles the response to the email confirmation request built by EmailConfirmer. A failure shows
 * a short toast in the confirmer's activity. A success clears the user's pending-confirmation flag
 * when the confirmer has a session, saves the user to the cache and posts an update event. It then
 * builds a dialog from the response's title and message and posts a task to the confirmer's
 * main-looper handler.
 */
package com.dalnera.nux.registration;

import android.widget.Toast;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.bririnix.android.R;
import com.dalnera.user.account.UserUpdateEvent;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.ui.dialog.MessageDialog;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserCache;
import com.dalnera.user.api.lookup.ConfirmEmailResponse;

final class EmailConfirmCallback extends ApiCallback {
    final EmailConfirmer confirmer;

    public EmailConfirmCallback(EmailConfirmer confirmer) {
        this.confirmer = confirmer;
    }

    @Override
    public final void onFail(ApiError apiError) {
        Toast.makeText(this.confirmer.activity, R.string.fail_confirm_email, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        ConfirmEmailResponse response = (ConfirmEmailResponse) result;
        // The session is null when EmailConfirmer was built with withSession false. Then no user
        // is updated, but the dialog is still built and the task posted.
        if (this.confirmer.session != null) {
            User user = this.confirmer.session.user;
            user.hasPendingEmailConfirmation = false;
            UserCache.instance.update(user);
            EventBus.instance.post(new UserUpdateEvent(user));
        }
        this.confirmer.successDialog = MessageDialog.newInstance(response.title, response.message);
        // Posting to the handler moves the next step onto the main thread, whatever thread this
        // callback runs on.
        HandlerDetour.post(this.confirmer.handler, new EmailConfirmSuccessTask(this), 862044139);
    }
}
