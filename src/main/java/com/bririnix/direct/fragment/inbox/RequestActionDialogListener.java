/*
 * Handles the approve-or-decline dialog for one request thread. The chosen option index selects
 * PendingRequestActions.approve or decline, which is applied to a one-element list holding the
 * thread's ID, with a matching ThreadActionCallback.
 */
package com.bririnix.direct.fragment.inbox;

import android.content.DialogInterface;

import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.RequestAction;
import com.bririnix.direct.ui.PendingRequestActions;
import com.dalnera.common.errorreporting.ErrorLogger;

import java.util.Collections;
import java.util.List;

final class RequestActionDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final RequestsFragment fragment;
    final DirectThread thread;

    RequestActionDialogListener(RequestsFragment requestsfragment, DirectThread directthread)
    {
        fragment = requestsfragment;
        thread = directthread;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        String threadid = thread.getThreadKey().threadId;
        // singletonList gives an immutable one-ID list that both the action and the callback
        // receive.
        List list = Collections.singletonList(threadid);
        // Option 0 approves and option 1 declines; any other index changes nothing and is
        // soft-reported under RequestsFragment.TAG.
        switch (i)
        {
        case 0:
            // Passes 1 where ApproveAllClickListener and DeclineAllClickListener pass 2.
            PendingRequestActions.approve(fragment.getContext(), fragment.actionBarHost, list, fragment, fragment.getRequestsAdapter().getCount(), 1, new ThreadActionCallback(fragment, list, RequestAction.APPROVE));
            break;
        case 1:
            PendingRequestActions.decline(fragment.getContext(), fragment.actionBarHost, list, fragment, fragment.getRequestsAdapter().getCount(), 1, new ThreadActionCallback(fragment, Collections.singletonList(threadid), RequestAction.DECLINE));
            break;
        default:
            ErrorLogger.softReport(RequestsFragment.TAG, "the dialog option index " + i + " is not supported");
            break;
        }
    }
}
