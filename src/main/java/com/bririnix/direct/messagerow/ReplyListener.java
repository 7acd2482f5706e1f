/*
 * Starts a reply to the message captured at construction, through the thread fragment. It passes a
 * module name chosen from the message's item type and the tapped view's on-screen rectangle.
 */
package com.bririnix.direct.messagerow;

import android.graphics.RectF;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.fragment.thread.DirectFragment;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.model.direct.DirectItemType;

final class ReplyListener implements View.OnClickListener {
    final ReactionsBar reactionsBar;
    final DirectMessage reaction;

    ReplyListener(ReactionsBar reactionsBar, DirectMessage message) {
        this.reactionsBar = reactionsBar;
        this.reaction = message;
    }

    @Override
    public final void onClick(View view) {
        String moduleNamePermanentMediaReplyText;
        // The trace id is closed by the matching Logger call after startReply returns.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -14652125);
        DirectItemListener directItemListener = this.reactionsBar.itemListener;
        DirectMessage message = this.reaction;
        DirectItemType itemType = this.reaction.itemType;
        // MEDIA, MEDIA_SHARE and SHOPPING_PRODUCT each map to their own module name; any other
        // type logs an error, and the reply still starts with a null module name.
        switch (itemType) {
            case MEDIA:
                moduleNamePermanentMediaReplyText = "direct_permanent_media_reply_text";
                break;
            case MEDIA_SHARE:
                moduleNamePermanentMediaReplyText = "direct_reshare_media_reply_text";
                break;
            case SHOPPING_PRODUCT:
                moduleNamePermanentMediaReplyText = "product_share";
                break;
            default:
                ErrorLogger.logError("ReactionsBarViewHolder", "Reply string shown for incorrect message type");
                moduleNamePermanentMediaReplyText = null;
                break;
        }
        // The tapped view's rectangle is passed to startReply along with the message.
        RectF viewRect = DisplayUtil.getViewRect(view);
        DirectFragment.startReply(directItemListener.directFragment, message, moduleNamePermanentMediaReplyText, viewRect);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1367062304, traceId);
    }
}
