/*
 * Handles the response to a users/lookup request. When the request starts, the fragment's controls
 * and search field are disabled; when it finishes, they are re-enabled and waitingForTokens is
 * cleared. A response with a logged-in user goes to LookupLoginFlow, and any other success posts a
 * LookupResultRunnable to the fragment's handler. A 404 failure shows a no-users message inline or
 * in a dialog, and any other failure shows the generic network error.
 */
package com.bririnix.login.backupcodes;

import com.bririnix.android.R;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.BaseLoginResponse;
import com.bririnix.login.api.UserLookupResponse;
import com.bririnix.login.flow.LookupLoginFlow;
import com.bririnix.login.state.LoginStateProvider;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.util.dialogs.DialogHelper;
import com.dalnera.util.dialogs.ShowDialogRunnable;
import com.dalnera.util.dialogs.ShowNetworkErrorRunnable;

final class UserLookupCallback extends ApiCallback {

    final LoginFragment fragment;

    private final LookupLoginFlow loginFlow;
    /**
     * The query as typed, used as the fallback input on the result screen.
     */
    final String username;

    public UserLookupCallback(LoginFragment fragment, String username) {
        this.fragment = fragment;
        this.loginFlow = new LookupLoginFlow(fragment.getActivity(), SignupStep.USER_LOOKUP, fragment, false, null, null, LoginStateProvider.forFragment(fragment));
        this.username = username;
    }

    @Override
    public final void onFail(ApiError apiError) {
        // Stops the progress indicator of whichever layout is in use: the inline button's spinner
        // or the action bar's loading state.
        if (fragment.showsInlineButton) {
            fragment.inlineNextButton.setShowProgressBar(false);
        } else {
            ((ActionBarActivity) fragment.getActivity()).getActionBarService().setIsLoading(false);
        }
        // A 404 status on the error's BaseLoginResponse body means no user matched. Any other
        // status, or an error with no response body, falls through to the network error.
        if (apiError.response != null && ((BaseLoginResponse) apiError.response).mStatusCode == 404) {
            String dialogTitle;
            String errorMessage;
            boolean updatedCopies = AccessExperiments.showUpdatedCopy.get().booleanValue();
            if (updatedCopies) {
                dialogTitle = fragment.getString(R.string.user_lookup_failed_dialog_title);
            } else {
                dialogTitle = fragment.getString(R.string.error);
            }
            if (updatedCopies) {
                errorMessage = fragment.getString(R.string.user_lookup_failed_dialog_message);
            } else {
                errorMessage = fragment.getString(R.string.no_users_found);
            }
            // The inline layout shows only the message, under the field. Otherwise the updated
            // copy uses a dialog with its own dismiss text, and the old copy uses a plain dismiss
            // dialog.
            if (fragment.showsInlineButton) {
                fragment.errorView.showError(errorMessage);
            } else if (updatedCopies) {
                DialogBuilder dialog = DialogHelper.createDialog(fragment.getContext(), dialogTitle, errorMessage, R.string.user_lookup_failed_dialog_dismiss_button_text);
                BackgroundExecutor.post(new ShowDialogRunnable(dialog));
            } else {
                DialogHelper.showDismissDialog(fragment.getContext(), dialogTitle, errorMessage);
            }
            return;
        }
        BackgroundExecutor.post(new ShowNetworkErrorRunnable(fragment.getContext()));
    }

    @Override
    public final void onFinish() {
        LoginFragment.setControlsEnabled(fragment, true);
        fragment.searchEditText.setEnabled(true);
        // Cleared when any lookup ends, so a late token fetch in GoogleTokenCallable no longer
        // starts another lookup.
        fragment.waitingForTokens = false;
    }

    @Override
    public final void onStart() {
        LoginFragment.setControlsEnabled(fragment, false);
        fragment.searchEditText.setEnabled(false);
    }

    @Override
    public final void onSuccess(Object response) {
        UserLookupResponse userLookupResult = (UserLookupResponse) response;
        // Only responses without a logged-in user open the result screen. The rest go whole to the
        // login flow.
        if (userLookupResult.loggedInUser != null) {
            this.loginFlow.handleLookupResponse(userLookupResult);
        } else {
            com.facebook.tools.dextr.runtime.a.e.a(fragment.handler, new LookupResultRunnable(this, userLookupResult), -768264748);
        }
    }
}
