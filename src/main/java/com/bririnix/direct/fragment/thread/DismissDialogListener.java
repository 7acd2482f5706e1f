/*
 * Dialog button handler that only dismisses the dialog; it can be built for either a thread
 * fragment or an add-members fragment, and each constructor sets exactly one of the two fields.
 */
package com.bririnix.direct.fragment.thread;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener
{
    final ThreadFragment fragment;
    final AddMembersFragment addMembersFragment;

    /**
     * Thread variant: the add-members field stays null.
     */
    public DismissDialogListener(ThreadFragment threadFragment)
    {
        this.fragment = threadFragment;
        this.addMembersFragment = null;
    }

    /**
     * Cancel button of the add-members confirmation: closes the dialog and sends nothing.
     */
    public DismissDialogListener(AddMembersFragment fragment)
    {
        this.fragment = null;
        this.addMembersFragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which)
    {
        dialogInterface.dismiss();
    }
}
