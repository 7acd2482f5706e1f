/*
 * Handles a click on the header's info control by calling RequestsFragment.updateHeader.
 * HeaderMuteClickListener makes the same call, so both clicks have the same effect here.
 */
package com.bririnix.direct.fragment.inbox;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class HeaderInfoClickListener
    implements android.view.View.OnClickListener
{

    final RequestsFragment fragment;

    HeaderInfoClickListener(RequestsFragment requestsfragment)
    {
        fragment = requestsfragment;
    }

    @Override
    public final void onClick(View view)
    {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 330678223);
        RequestsFragment.updateHeader(fragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -91648130, i);
    }
}
