/*
 * Handles the approve button for the request shown in RequestsFragment by calling the static
 * handleApproval with true; DeclineClickListener makes the same call with false.
 */
package com.bririnix.direct.fragment.inbox;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ApproveClickListener
    implements android.view.View.OnClickListener
{

    final RequestsFragment fragment;

    ApproveClickListener(RequestsFragment requestsfragment)
    {
        fragment = requestsfragment;
    }

    @Override
    public final void onClick(View view)
    {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1034771561);
        RequestsFragment.handleApproval(fragment, true);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1497818331, i);
    }
}
