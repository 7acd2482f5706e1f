/*
 * Steers the change-password screen through one password-change request. onStart sets the
 * fragment's loading flag, shows the action-bar spinner and locks the three fields. On success it
 * hands the fragment's handler and a BackPressRunnable to e.a. On failure it shows a dialog built
 * from the server's error lines and title, or from generic strings, then clears the spinner and
 * unlocks the fields. onFinish only resets the loading flag, which configureActionBar reads.
 */
package com.bririnix.login.backupcodes;

import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.dialogs.DialogHelper;

final class ChangePasswordCallback extends ApiCallback {
    final ChangePasswordFragment fragment;

    ChangePasswordCallback(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        this.fragment.loading = true;
        ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().setIsLoading(true);
        ChangePasswordFragment.setFieldsEnabled(this.fragment, false);
    }

    @Override
    public final void onFinish() {
        this.fragment.loading = false;
    }

    @Override
    public final void onSuccess(Object objResponse) {
        com.facebook.tools.dextr.runtime.a.e.a(this.fragment.handler, new BackPressRunnable(this), -853846949);
    }

    @Override
    public final void onFail(ApiError error) {
        String title = this.fragment.getString(R.string.error);
        String description = this.fragment.getString(R.string.unknown_error_occured);
        // Error lines are joined one per line and then trimmed, so the single line "Too short"
        // yields "Too short" with no trailing newline. A missing list or a missing title keeps the
        // generic string.
        if (error.response != null) {
            if (((ActivityFeedResponse) error.response).errors != null) {
                StringBuilder descriptionBuilder = new StringBuilder();
                for (String line : ((ActivityFeedResponse) error.response).errors) {
                    descriptionBuilder.append(line).append('\n');
                }
                description = descriptionBuilder.toString().trim();
            }
            if (((ActivityFeedResponse) error.response).errorTitle != null) {
                title = ((ActivityFeedResponse) error.response).errorTitle;
            }
        }
        DialogHelper.showDismissDialog(this.fragment.getContext(), title, description);
        ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().setIsLoading(false);
        ChangePasswordFragment.setFieldsEnabled(this.fragment, true);
    }
}
