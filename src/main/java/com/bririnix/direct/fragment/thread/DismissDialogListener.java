package com.bririnix.direct.fragment.thread;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener
{
    final ThreadFragment fragment;

    public DismissDialogListener(ThreadFragment threadFragment)
    {
        this.fragment = threadFragment;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which)
    {
        // Every button only closes the dialog; no action is taken on the thread.
        dialogInterface.dismiss();
    }
}
