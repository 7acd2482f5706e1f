package com.bririnix.direct.fragment.inbox;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.model.RequestAction;
import com.bririnix.direct.ui.PendingRequestActions;

import java.util.ArrayList;

/**
 * Declines the selected requests, or all pending requests when none are selected.
 */
final class DeclineAllClickListener
    implements android.view.View.OnClickListener
{

    final Context context;
    final RequestsFragment fragment;

    DeclineAllClickListener(RequestsFragment requestsfragment, Context context1)
    {
        fragment = requestsfragment;
        context = context1;
    }

    @Override
    public final void onClick(View view)
    {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 215051725);
        // The selection is copied, so later changes to selectedThreadIds do not alter the list
        // being declined.
        ArrayList arraylist = new ArrayList(fragment.selectedThreadIds);
        boolean flag = arraylist.isEmpty();
        // With nothing selected every pending request is declined
        PendingRequestActions.decline(context, fragment.actionBarHost, arraylist, fragment, fragment.getRequestsAdapter().getCount(), 2, flag ? new ThreadApprovalCallback(fragment, RequestAction.DECLINE) : new ThreadActionCallback(fragment, arraylist, RequestAction.DECLINE));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1606589118, i);
    }
}
