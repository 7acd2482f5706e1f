/*
 * Dialog button handler that dismisses the dialog and then pops the back stack of the composer
 * fragment's manager.
 */
package com.bririnix.feed.comments.controller;

import android.content.DialogInterface;

final class ComposerDialogListener implements android.content.DialogInterface.OnClickListener {
    final CommentComposerController composer;

    ComposerDialogListener(CommentComposerController commentcomposercontroller) {
        super();
        composer = commentcomposercontroller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        composer.fragment.getFragmentManager().popBackStack();
    }
}
