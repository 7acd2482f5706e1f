/*
 * Drives the email reset area of the recovery screen through the life of the email request.
 * onStart caches the button, its container, the spinner, the button text and the formatted sent
 * message on the fragment, then disables the container and shows the spinner. The later callbacks
 * read those cached fields. A reply relabels the button, hides the "don't have access" option and
 * shows the sent message with the help-center name as a clickable link. A failure enables the
 * container again, and finish hides the spinner.
 */
package com.bririnix.login.backupcodes;

import com.dalnera.api.url.UrlHelper;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.login.api.ShowCommentsEvent;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.util.StringUtils;
import com.dalnera.nux.flow.PasswordResetCallback;
import com.dalnera.ui.text.SpanUtil;
import com.dalnera.ui.text.UriClickableSpan;

final class RecoveryEmailSentCallback extends PasswordResetCallback {
    final PasswordRecoveryFragment fragment;

    public RecoveryEmailSentCallback(PasswordRecoveryFragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
    }

    @Override
    public final void handleResponse(ShowCommentsEvent result) {
        super.handleResponse(result);
        // getView() is null once the view is gone, so a late response skips all view work.
        if (this.fragment.getView() != null) {
            this.fragment.resetButton.setText(this.fragment.buttonTextResId);
            this.fragment.getView().findViewById(R.id.fragment_user_password_recovery_dont_have_access).setVisibility(View.GONE);
            String instagramHelpCenter = this.fragment.getString(R.string.instagram_help_center);
            Uri helpCenter = Uri.parse(UrlHelper.buildUrl("http://help.dalnera.com/374546259294234/", this.fragment.getActivity()));
            String carrier = this.fragment.emailSentMessage;
            // The message from onStart contains the help-center name, because that name was
            // formatted into the email_sent string; applySpan is given that name, the message and
            // the link span.
            SpannableStringBuilder message = SpanUtil.applySpan(instagramHelpCenter, new SpannableStringBuilder(carrier), new UriClickableSpan(helpCenter));
            TextView passwordResetMessage = (TextView) this.fragment.getView().findViewById(R.id.fragment_user_password_recovery_textview_request_sent);
            // LinkMovementMethod is what lets taps reach the clickable span; without it the link
            // would be drawn but would not respond.
            passwordResetMessage.setMovementMethod(new LinkMovementMethod());
            passwordResetMessage.setVisibility(View.VISIBLE);
            passwordResetMessage.setText(message);
        }
    }

    @Override
    public final void onFail(ApiError error) {
        super.onFail(error);
        if (this.fragment.getView() != null) {
            this.fragment.resetButtonContainer.setEnabled(true);
        }
    }

    @Override
    public final void onFinish() {
        if (this.fragment.getView() != null) {
            this.fragment.spinner.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStart() {
        // Caches views and text on the fragment for handleResponse, onFail and onFinish to read.
        // Unlike those methods, this one needs getView() to be non-null.
        PasswordRecoveryFragment passwordRecoveryFragment = this.fragment;
        passwordRecoveryFragment.buttonTextResId = R.string.email_sent_short;
        passwordRecoveryFragment.spinner = passwordRecoveryFragment.getView().findViewById(R.id.email_spinner);
        String instagramHelpCenterEmailSupport = passwordRecoveryFragment.getString(R.string.instagram_help_center);
        // The help-center name is formatted into the email_sent resource string, and
        // handleResponse later uses this text as the base of its clickable message.
        passwordRecoveryFragment.emailSentMessage = StringUtils.formatString(passwordRecoveryFragment.getResources().getString(R.string.email_sent), instagramHelpCenterEmailSupport);
        passwordRecoveryFragment.resetButton = (TextView) passwordRecoveryFragment.getView().findViewById(R.id.fragment_user_password_recovery_button_email_reset);
        passwordRecoveryFragment.resetButtonContainer = passwordRecoveryFragment.getView().findViewById(R.id.fragment_user_password_recovery_button_email_reset_container);
        // Disabling the container blocks repeat taps until onFail enables it again; a success
        // leaves it disabled.
        this.fragment.resetButtonContainer.setEnabled(false);
        this.fragment.spinner.setVisibility(View.VISIBLE);
        super.onStart();
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast to ShowCommentsEvent, so a reply of any other type throws
        // ClassCastException.
        handleResponse((ShowCommentsEvent) result);
    }
}
