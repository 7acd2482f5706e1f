package com.bririnix.profile.detail;

import android.view.View;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.user.api.lookup.ConfirmEmailJsonResponse;

/**
 * The change-email screen's action bar button: asks the server to send a confirmation mail to the
 * address typed in the field; ConfirmEmailCallback shows the server's answer.
 */
final class ActionButtonClickListener implements View.OnClickListener {
    final ChangeEmailFragment fragment;

    ActionButtonClickListener(ChangeEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ApiRequest request = new ApiRequest<>(this.fragment.userSession);
        request.method = HttpMethod.POST;
        request.setPath("accounts/send_confirm_email/", new Object[0]);
        request.params.add("send_source", "edit_profile");
        request.params.add("email", this.fragment.emailField.getText().toString().trim());
        request.responseHandler = new JsonResponseHandler<>(ConfirmEmailJsonResponse.class);
        request.signed = true;
        ApiRequest task = request.build();
        task.callback = new ConfirmEmailCallback(this.fragment);
        TaskScheduler.INSTANCE.schedule(task);
    }
}
