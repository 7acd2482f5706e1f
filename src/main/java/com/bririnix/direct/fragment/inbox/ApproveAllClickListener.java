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

    ApproveAllClickListener(RequestsFragment requestsfragment, Context context1)
    {
        fragment = requestsfragment;
        context = context1;
    }

    @Override
    public final void onClick(View view)
    {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1865969632);
        // Unlike decline, an empty selection is not widened to all requests; the callback gets the
        // empty list as is.
        ArrayList arraylist = new ArrayList(fragment.selectedThreadIds);
        PendingRequestActions.approve(context, fragment.actionBarHost, arraylist, fragment, fragment.getRequestsAdapter().getCount(), 2, new ThreadActionCallback(fragment, arraylist, RequestAction.APPROVE));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2045636976, i);
    }
}
