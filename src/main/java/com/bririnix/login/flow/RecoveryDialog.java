package com.bririnix.login.flow;

import android.app.Activity;
import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.HelperInfo;
import com.dalnera.ui.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog shown when a login fails on a wrong password: try again, or get help signing in. Help
 * offers the recovery ways (password reset, one-click email, email, Facebook) that the screen's
 * recovery actions offer, and the server's help page when the reply names one.
 */
public class RecoveryDialog {
    public final Activity activity;
    public final RecoveryActions recoveryActions;

    public RecoveryDialog(Activity activity, RecoveryActions recoveryActions) {
        this.activity = activity;
        this.recoveryActions = recoveryActions;
    }

    /** Logs the choice the user tapped in the dialog. */
    public static void logTap(String choice, AnalyticsEvent event) {
        event.start(SignupStep.ACCESS_DIALOG, null).putString("choice", choice).send();
    }

    public void show(String message) {
        show(message, null);
    }

    public void show(String message, final HelperInfo helperInfo) {
        DialogBuilder builder = new DialogBuilder(this.activity).setMessage(message);
        builder.setPositiveButton(R.string.try_again, new RetryClickListener(this));
        if (helperInfo != null && helperInfo.url != null) {
            builder.setNegativeButton(helperInfo.title != null ? helperInfo.title : this.activity.getString(R.string.learn_more), new HelperUrlClickListener(this, helperInfo));
        } else if (this.recoveryActions != null && this.recoveryActions.hasRecoveryOptions()) {
            builder.setNegativeButton(R.string.sign_in_help, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showRecoveryChoices();
                }
            });
        }
        builder.create().show();
    }

    /** The list of recovery ways; each choice goes to its own click listener. */
    void showRecoveryChoices() {
        final List<DialogInterface.OnClickListener> listeners = new ArrayList<>();
        List<CharSequence> labels = new ArrayList<>();
        labels.add(this.activity.getString(R.string.recovery_reset_password));
        listeners.add(new PasswordRecoveryClickListener(this));
        labels.add(this.activity.getString(R.string.recovery_login_link));
        listeners.add(new OneClickRecoveryClickListener(this));
        labels.add(this.activity.getString(R.string.recovery_email));
        listeners.add(new EmailRecoveryClickListener(this));
        labels.add(this.activity.getString(R.string.facebook));
        listeners.add(new FacebookRecoveryClickListener(this));
        new DialogBuilder(this.activity).setTitle(R.string.sign_in_help)
                .setItems(labels.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listeners.get(which).onClick(dialog, which);
                    }
                }).create().show();
    }
}
