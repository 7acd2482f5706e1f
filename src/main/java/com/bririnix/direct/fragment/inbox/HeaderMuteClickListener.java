/*
 * Handles a click on the header's mute control by calling RequestsFragment.updateHeader, just as
 * HeaderInfoClickListener does; no mute state is read or changed here.
 */
package com.bririnix.direct.fragment.inbox;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class HeaderMuteClickListener
    implements android.view.View.OnClickListener
{

    final RequestsFragment fragment;

    HeaderMuteClickListener(RequestsFragment requestsfragment)
    {
        fragment = requestsfragment;
    }

    @Override
    public final void onClick(View view)
    {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1126712923);
        RequestsFragment.updateHeader(fragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 660614028, i);
    }
}
