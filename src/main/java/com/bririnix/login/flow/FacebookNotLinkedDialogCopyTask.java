/*
 * Runnable that builds and shows an error dialog with the
 * facebook_account_not_linked_use_current_password_instead message and an OK button whose listener
 * is null; AccountLoginCallback runs it when the returned account differs from the current user.
 */
package com.bririnix.login.flow;

import com.bririnix.android.R;
import com.dalnera.ui.dialog.DialogBuilder;

final class FacebookNotLinkedDialogCopyTask implements Runnable {
    final AccountLoginCallback parent;

    FacebookNotLinkedDialogCopyTask(AccountLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogBuilder builder = new DialogBuilder(this.parent.context).setTitle(R.string.error);
        DialogBuilder withMessage = builder.setMessage(builder.context.getText(R.string.facebook_account_not_linked_use_current_password_instead));
        withMessage.setPositiveButton(withMessage.context.getString(R.string.ok), null).create().show();
    }
}
