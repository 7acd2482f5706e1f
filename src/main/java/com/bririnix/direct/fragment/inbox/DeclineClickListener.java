/*
 * Handles the decline button for the request shown in RequestsFragment by calling handleApproval
 * with false, between two Logger.a calls; the second call receives the int that the first
 * returned.
 */
package com.bririnix.direct.fragment.inbox;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class DeclineClickListener
    implements android.view.View.OnClickListener
{

    final RequestsFragment fragment;

    DeclineClickListener(RequestsFragment requestsfragment)
    {
        fragment = requestsfragment;
    }

    @Override
    public final void onClick(View view)
    {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1551911284);
        RequestsFragment.handleApproval(fragment, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1607156225, i);
    }
}
