/*
 * Stores a message's item id and client context as view tags under two resource keys. A null
 * message clears both tags. Otherwise each tag is written only when its value is non-empty, so an
 * empty value leaves whatever tag the view already held.
 */
package com.bririnix.direct.messagerow;

import android.text.TextUtils;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.model.DirectMessage;

public final class MessageTagHelper {
    static void setHeartAttachedTags(final View view, final DirectMessage message) {
        if (message == null) {
            view.setTag(R.id.direct_heart_attached_message_id, null);
            view.setTag(R.id.direct_heart_attached_message_client_context, null);
        } else {
            if (!TextUtils.isEmpty((CharSequence) message.itemId)) {
                view.setTag(R.id.direct_heart_attached_message_id, message.itemId);
            }
            if (!TextUtils.isEmpty((CharSequence) message.clientContext)) {
                view.setTag(R.id.direct_heart_attached_message_client_context, message.clientContext);
            }
        }
    }
}
