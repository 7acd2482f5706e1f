/*
 * Handles the opt-out dialog's OK button; its onClick body is empty, so pressing it starts no
 * action of its own.
 */
package com.bririnix.archive.manager;

import android.content.DialogInterface;

final class IgnoreClickListener
        implements android.content.DialogInterface.OnClickListener
{

    final ArchiveOptOutDialog owner;

    IgnoreClickListener(ArchiveOptOutDialog archiveoptoutdialog)
    {
        owner = archiveoptoutdialog;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
