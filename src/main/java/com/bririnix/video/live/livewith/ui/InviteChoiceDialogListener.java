/*
 * Dialog item click handler for one invite action. When the clicked item is the selected entry, it
 * runs onSelected and then opens a LiveWithInviteDialog for the two users, passing the
 * DismissCallback on.
 */
package com.bririnix.video.live.livewith.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.dalnera.user.account.User;

/**
 * If the action is selected, runs it and shows the invitation popup for the specified users.
 */
public final class InviteChoiceDialogListener implements DialogInterface.OnClickListener {
    final CharSequence[] choices;
    final CharSequence selected;
    final Runnable onSelected;
    final Context context;
    final View anchorView;
    final User firstUser;
    final User secondUser;
    final DismissCallback callback;

    public InviteChoiceDialogListener(
        final CharSequence[] items,
        final CharSequence value,
        final Runnable runnable,
        final Context context,
        final View view,
        final User user,
        final User user2,
        final DismissCallback dismissCallback) {
    choices = items;
    selected = value;
    onSelected = runnable;
    this.context = context;
    anchorView = view;
    firstUser = user;
    secondUser = user2;
    callback = dismissCallback;
}

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        // Compared by reference with ==, so selected must be the very object stored in choices; an
        // equal but distinct CharSequence does nothing.
        if (this.choices[i] == this.selected) {
            // Runs before the invite dialog is shown, so its effects are in place when the dialog
            // opens.
            this.onSelected.run();
            new LiveWithInviteDialog(this.context).show(this.anchorView, this.firstUser, this.secondUser, this.callback, false);
        }
    }
}
