package com.bririnix.login.backupcodes;

import android.view.View;
import android.widget.RadioGroup;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.service.session.UserSession;

/**
 * Sends the login support form: the account's username, its signup email, the email to answer
 * to, the kind of account, the issue picked and the details the user wrote. The form's
 * requestCallback shows progress and the outcome.
 */
final class SubmitContactFormClickListener implements View.OnClickListener {
    final TwoFacContactFormFragment owner;

    SubmitContactFormClickListener(TwoFacContactFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        TwoFacContactFormFragment fragment = this.owner;
        ApiRequest request = new ApiRequest<>((UserSession) null);
        request.method = HttpMethod.POST;
        request.path = "accounts/send_support_form/";
        request.signed = true;
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        String username = fragment.getArguments() != null ? fragment.getArguments().getString("ARGUMENT_USERNAME") : null;
        if (username != null) {
            request.params.put("username", username);
        }
        request.params.put("signup_email", fragment.signupEmailField.getText().toString());
        request.params.put("contact_email", TwoFacContactFormFragment.getContactEmail(fragment));
        request.params.put("account_type", TwoFacContactFormFragment.getAccountType(fragment));
        request.params.put("details", fragment.additionalDetailsField.getText().toString());
        String issue = issueOf(fragment.failedReasonGroup);
        if (issue != null) {
            request.params.put("issue_type", issue);
        }
        request.build();
        request.callback = fragment.requestCallback;
        fragment.schedule(request);
    }

    /** The issue of the checked choice, the choices standing in LoginIssueType's order. */
    private static String issueOf(RadioGroup group) {
        if (group == null || group.getVisibility() != View.VISIBLE) {
            return null;
        }
        int checked = group.getCheckedRadioButtonId();
        for (int i = 0; i < group.getChildCount() && i < LoginIssueType.values().length; i++) {
            if (group.getChildAt(i).getId() == checked) {
                return LoginIssueType.values()[i].name();
            }
        }
        return null;
    }
}
