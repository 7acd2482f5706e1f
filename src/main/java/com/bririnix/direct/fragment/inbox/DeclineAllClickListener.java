/*
 * Declines requests from the requests list when clicked. It copies the selected thread IDs and
 * passes them to PendingRequestActions.decline, together with the adapter's row count.
 */
package com.bririnix.direct.fragment.inbox;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.model.RequestAction;
import com.bririnix.direct.ui.PendingRequestActions;

import java.util.ArrayList;

final class DeclineAllClickListener
    implements android.view.View.OnClickListener
{

    final Context context;
    final RequestsFragment fragment;

    DeclineAllClickListener(RequestsFragment requestsFragment, Context hostContext)
    {
        fragment = requestsFragment;
        context = hostContext;
    }

    @Override
    public final void onClick(View view)
    {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 215051725);
        ArrayList threadIds = new ArrayList(fragment.selectedThreadIds);
        // The callback depends on this flag: an empty copy gets a ThreadApprovalCallback for
        // DECLINE, otherwise a ThreadActionCallback holds the specific IDs. For example, two
        // selected IDs give a ThreadActionCallback over those two.
        boolean declineAll = threadIds.isEmpty();
        // With nothing selected every pending request is declined
        PendingRequestActions.decline(context, fragment.actionBarHost, threadIds, fragment, fragment.getRequestsAdapter().getCount(), 2, declineAll ? new ThreadApprovalCallback(fragment, RequestAction.DECLINE) : new ThreadActionCallback(fragment, threadIds, RequestAction.DECLINE));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1606589118, i);
    }
}
