/*
 * Handles the edit screen's back button. When hasSavedChange is set, it asks for confirmation in a
 * dialog whose yes button goes back through BackPressedDialogListener; otherwise it goes back at
 * once.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.ui.dialog.DialogBuilder;

final class BackClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    BackClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The int returned here is handed to the closing Logger.a call at the end of onClick.
        int ver = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1700109730);

        if (this.fragment.hasSavedChange) {
            DialogBuilder builder = new DialogBuilder(this.fragment.getContext());
            DialogBuilder title = builder.setTitle(R.string.unsaved_changes_title);
            DialogBuilder message = title.setMessage(title.context.getText(R.string.unsaved_changes_message));
            // A null listener on the no button means the dialog only closes and the screen stays.
            DialogBuilder negative = message.setNegativeButton(message.context.getString(R.string.no), null);
            BackPressedDialogListener listener = new BackPressedDialogListener(this);
            DialogBuilder positive = negative.setPositiveButton(negative.context.getString(R.string.yes), listener);
            positive.create().show();
        } else {
            // With no pending change there is nothing to confirm, so the activity goes back
            // directly.
            this.fragment.getActivity().onBackPressed();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 347820233, ver);
    }
}
