/*
 * Works like ConfirmEmailCliffListener, but for the confirm-phone type. When any event arrives and
 * the adapter's current update request carries content whose type matches CONFIRM_PHONE's key,
 * ignoring case, the request is cleared. A null request or null content leaves everything as is.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.megaphone.model.MegaphoneContent;
import com.bririnix.megaphone.model.MegaphoneType;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class ConfirmPhoneCliffListener implements EventReceiver {
    final MainFeedFragment fragment;

    ConfirmPhoneCliffListener(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final void onEvent(Event event) {
        PagingInfo pagingInfo = this.fragment.feedAdapter.updateRequest;
        if (pagingInfo != null) {
            MegaphoneContent details = pagingInfo.content;
            if (details != null && MegaphoneType.CONFIRM_PHONE.key.equalsIgnoreCase(details.type)) {
                this.fragment.feedAdapter.setUpdateRequest((PagingInfo) null);
            }
        }
    }
}
