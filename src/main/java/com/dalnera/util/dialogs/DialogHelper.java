/*
 * Builds and shows alert dialogs for API errors, network errors and simple messages. Each show
 * method builds what it needs in the caller and passes it to BackgroundExecutor.execute, so the
 * dialog is displayed by that executor and not directly by the caller. showApiError decides
 * between an account check, a server-supplied error dialog and the fixed network-error dialog.
 */
package com.dalnera.util.dialogs;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.account.AccountValidator;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.ui.dialog.DialogBuilder;

public final class DialogHelper {
    /**
     * The title is set only when title is non-null. The positive button uses string resource positiveButtonRes and
     * has no click listener.
     */
    public static DialogBuilder createDialog(Context context, String title, String messageText, int positiveButtonRes) {
        DialogBuilder message = new DialogBuilder(context).setMessage((CharSequence) messageText);
        DialogBuilder withButton = message.setPositiveButton(message.context.getString(positiveButtonRes), null);
        if (title != null) {
            withButton.setTitle(title);
        }
        return withButton;
    }

    /**
     * Branches on whether the error carries a parsed response. With one,
     * AccountValidator.handleError gets the first chance, and a dismiss dialog is shown only when
     * it returns false. Without one, the fixed network-error dialog is queued instead.
     */
    public static void showApiError(Context context, String userId, ApiError<? extends ActivityFeedResponse> apiError) {
        if (apiError.response != null) {
            ActivityFeedResponse activityFeedResponse = apiError.response;
            if (!AccountValidator.handleError(userId, activityFeedResponse)) {
                String title;
                // Falls back to the localized generic error title when the response has no title
                // of its own.
                if (activityFeedResponse.errorTitle == null) {
                    title = context.getString(R.string.error);
                } else {
                    title = activityFeedResponse.errorTitle;
                }
                showDismissDialog(context, title, activityFeedResponse.getErrorMessage());
            }
            // Returning here keeps an error that has a response from also queuing the
            // network-error dialog, even when the validator handled it and no dialog was shown.
            return;
        }
        BackgroundExecutor.execute(new ShowNetworkErrorRunnable(context));
    }

    public static void showOkDialog(Context context, String title, String message) {
        // The dialog is built on the calling thread, and only its display goes through
        // BackgroundExecutor. A null title leaves the dialog untitled.
        BackgroundExecutor.execute(new ShowDialogRunnable(createDialog(context, title, message, R.string.ok)));
    }

    public static void showDismissDialog(Context context, String title, String message) {
        // Works like showOkDialog, but the single button uses the dismiss label.
        BackgroundExecutor.execute(new ShowDialogRunnable(createDialog(context, title, message, R.string.dismiss)));
    }

    /** Tells that a request failed, in the generic error dialog. */
    public static void showError(Context context) {
        showOkDialog(context, context.getString(R.string.error), context.getString(R.string.request_error));
    }
}
