package com.dalnera.nux.suggestions;

import android.content.DialogInterface;

/**
 * The negative button of the "contact point already taken" dialog: closes it and lets the
 * sign-up go on with the contact point.
 */
final class NegativeButtonClickListener implements DialogInterface.OnClickListener {
    final ContactPointTakenListener listener;

    NegativeButtonClickListener(ContactPointTakenListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }
}
