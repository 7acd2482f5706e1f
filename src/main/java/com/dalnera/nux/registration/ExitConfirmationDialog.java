package com.dalnera.nux.registration;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bririnix.android.R;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.dialog.DialogBuilder;

/**
 * Asks before the user backs out of a sign-up step. When the unfinished sign-up is kept on disk
 * and offered again (the "continue sign-up" dialog), nothing is lost and no question is asked.
 */
public final class ExitConfirmationDialog {
    private ExitConfirmationDialog() {
    }

    /** Whether backing out may go ahead without asking. */
    public static boolean shouldSkip() {
        return AccessExperiments.showDialog.get().booleanValue();
    }

    public static boolean canExit() {
        return shouldSkip();
    }

    /**
     * Shows the question on the fragment's screen; "go back" runs the callback and leaves the step,
     * "continue" stays.
     */
    public static void show(final Fragment fragment, final SignupStep step, final SignupMethod method, final ExitConfirmationCallback callback) {
        new DialogBuilder(fragment.getContext())
                .setTitle(R.string.reg_exit_dialog_title)
                .setMessage(R.string.reg_exit_dialog_message)
                .setPositiveButton(R.string.reg_exit_dialog_go_back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsEvent.RegBackPressed.createBuilder(step, method).log();
                        callback.onConfirm();
                        FragmentManager fragmentManager = fragment.getFragmentManager();
                        if (fragmentManager != null) {
                            fragmentManager.popBackStack();
                        }
                    }
                })
                .setNegativeButton(R.string.reg_exit_dialog_continue, null)
                .build().show();
    }

    public static void show(Fragment fragment, SignupStep step, SignupMethod method, final ExitDialogCallback callback) {
        show(fragment, step, method, new ExitConfirmationCallback() {
            @Override
            public void onConfirm() {
                callback.onConfirmed();
            }
        });
    }
}
