/*
 * Starts highlight deletion and holds the activity, session, LoaderManager and FragmentManager
 * that its helper listeners read back from it. showDeleteDialog shows a titled confirmation
 * dialog. Its Delete button runs DeleteClickListener and its Cancel button runs
 * DismissClickListener, so nothing is sent unless the user confirms.
 */
package com.bririnix.archive.highlight;

import android.app.Activity;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.FragmentManager;

import com.bririnix.android.R;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;

public final class HighlightDeleter
{

    Activity activity;
    UserSession session;
    /**
     * Despite its name this is the LoaderManager that schedules the delete request.
     */
    LoaderManager fragmentManager;
    /**
     * Despite its name this is the FragmentManager that shows and dismisses the progress dialog.
     */
    FragmentManager fragment;

    public HighlightDeleter(Activity activity1, UserSession usersession, LoaderManager bd1, FragmentManager x1)
    {
        activity = activity1;
        session = usersession;
        fragmentManager = bd1;
        fragment = x1;
    }

    public final void showDeleteDialog(String s, CompletionListener completionlistener)
    {
        DialogBuilder dialogbuilder = new DialogBuilder(activity);
        DialogBuilder titledbuilder = dialogbuilder.setTitle(dialogbuilder.context.getText(R.string.delete_highlight_reel_title));
        DeleteClickListener deleteclicklistener = new DeleteClickListener(this, s, completionlistener);
        DialogBuilder deletebuilder = titledbuilder.setPositiveButton(titledbuilder.context.getString(R.string.delete), deleteclicklistener);
        DismissClickListener dismissclicklistener = new DismissClickListener(this);
        DialogBuilder cancelbuilder = deletebuilder.setNegativeButton(deletebuilder.context.getString(R.string.cancel), dismissclicklistener);
        cancelbuilder.create().show();
    }
}
