/*
 * A clickable span for a web link in a message. A click logs the tap as "inline_link" through
 * DirectThread.logLinkTap, and a press goes to the optional press listener.
 */
package com.bririnix.feed.ui.text;

import android.view.View;

import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.fragment.thread.DirectThread;
import com.bririnix.direct.messagerow.LinkClickTarget;

final class InlineLinkSpan extends PressableSpan {
    final SpanApplier spanApplier;
    final LinkMatch linkMatch;

    InlineLinkSpan(SpanApplier spanApplier, boolean bold, int color, LinkMatch linkMatch) {
        super(bold, color);
        this.spanApplier = spanApplier;
        this.linkMatch = linkMatch;
    }

    @Override
    public final void onPress() {
        if (this.spanApplier.pressListener != null) {
            this.spanApplier.pressListener.onPress();
        }
    }

    @Override
    public final void onClick(View widget) {
        LinkClickTarget linkClickTarget = this.spanApplier.inlineLinkTarget;
        String url = this.linkMatch.text;
        // With inlineLinkTarget set, its owner's fragment supplies the thread and its senderId
        // becomes the item id. Without it, urlListener supplies the thread and the item id is
        // null.
        DirectItemListener directItemListener = linkClickTarget != null ? linkClickTarget.owner.fragment : this.spanApplier.urlListener;
        String itemId = linkClickTarget != null ? linkClickTarget.senderId : null;
        DirectThread.logLinkTap(directItemListener.thread, url, "inline_link", itemId);
    }
}
