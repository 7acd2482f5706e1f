/*
 * Removes the confirm-phone megaphone from the inbox. On any event it clears the paging state's
 * PagingInfo, but only when the content type matches MegaphoneType.CONFIRM_PHONE's key, compared
 * without regard to case.
 */
package com.bririnix.direct.fragment.inbox;

import com.bririnix.megaphone.model.MegaphoneContent;
import com.bririnix.megaphone.model.MegaphoneType;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.common.events.Event;

final class ConfirmPhoneEventListener
    implements com.dalnera.common.events.EventReceiver
{

    final DirectInboxFragment fragment;

    ConfirmPhoneEventListener(DirectInboxFragment directinboxfragment)
    {
        fragment = directinboxfragment;
    }

    @Override
    public final void onEvent(Event event)
    {
        PagingInfo paginginfo = fragment.getPagingState().pagingInfo;
        // A missing PagingInfo or missing content leaves the paging state untouched.
        if (paginginfo != null)
        {
            MegaphoneContent content = paginginfo.content;
            if (content != null && MegaphoneType.CONFIRM_PHONE.key.equalsIgnoreCase(content.type))
            {
                fragment.getPagingState().setPagingInfo((PagingInfo) null);
            }
        }
    }
}
