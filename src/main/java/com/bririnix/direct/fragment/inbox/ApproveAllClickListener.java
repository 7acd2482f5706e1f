/*
 * Approves the requests checked in the requests list when its button is clicked. It copies the
 * fragment's selected thread IDs and passes them to PendingRequestActions.approve, together with
 * the adapter's row count and a ThreadActionCallback for APPROVE.
 */
package com.bririnix.direct.fragment.inbox;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.model.RequestAction;
import com.bririnix.direct.ui.PendingRequestActions;

import java.util.ArrayList;

final class ApproveAllClickListener
    implements android.view.View.OnClickListener
{

    final Context context;
    final RequestsFragment fragment;

    ApproveAllClickListener(RequestsFragment requestsFragment, Context hostContext)
    {
        fragment = requestsFragment;
        context = hostContext;
    }

    @Override
    public final void onClick(View view)
    {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1865969632);
        // The list is copied, so later changes to the fragment's selection do not alter the list
        // that the action and its callback share.
        ArrayList threadIds = new ArrayList(fragment.selectedThreadIds);
        PendingRequestActions.approve(context, fragment.actionBarHost, threadIds, fragment, fragment.getRequestsAdapter().getCount(), 2, new ThreadActionCallback(fragment, threadIds, RequestAction.APPROVE));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2045636976, i);
    }
}
