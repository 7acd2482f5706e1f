/*
 * Runnable that shows an error dialog with the
 * facebook_account_not_linked_use_current_password_instead message and an OK button with a null
 * listener; AccountLoginCallback runs it when a failed login carries status 403 or 404.
 */
package com.bririnix.login.flow;

import com.bririnix.android.R;
import com.dalnera.ui.dialog.DialogBuilder;

final class FacebookNotLinkedDialogTask implements Runnable {
    final AccountLoginCallback parent;

    FacebookNotLinkedDialogTask(AccountLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogBuilder builder = new DialogBuilder(this.parent.context).setTitle(R.string.error);
        DialogBuilder withMessage = builder.setMessage(builder.context.getText(R.string.facebook_account_not_linked_use_current_password_instead));
        withMessage.setPositiveButton(withMessage.context.getString(R.string.ok), null).create().show();
    }
}
