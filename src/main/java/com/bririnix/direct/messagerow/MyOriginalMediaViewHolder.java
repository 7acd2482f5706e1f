/*
 * Original-media row for the user's own messages: it gives the content a grey background, applies
 * its own mask, and zeroes both spacing fields before each media bind.
 */
package com.bririnix.direct.messagerow;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

public final class MyOriginalMediaViewHolder extends OriginalMediaViewHolder {
    public MyOriginalMediaViewHolder(View view, DirectItemListener directItemListener, UserSession userSession, AnalyticsSession analyticsSession) {
        super(view, directItemListener, userSession, analyticsSession);
        // Runs after the base constructor, which already called applyMask through this class's
        // override, so the background and the foreground mask are both in place.
        this.messageContent.setBackground(ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.message_background_grey));
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.message_content_original_media;
    }

    @Override
    protected final void bind(ListItem listItem) {
        ThreadMessageItem threadMessageItem = (ThreadMessageItem) listItem;
        // bind goes straight to the base bindMedia, so the spacing values are zeroed here as well
        // as in the override below.
        this.avatarSpacing = 0;
        this.commonPadding = 0;
        super.bindMedia(threadMessageItem);
    }

    @Override
    protected final void bindMedia(ThreadMessageItem threadMessageItem) {
        this.avatarSpacing = 0;
        this.commonPadding = 0;
        super.bindMedia(threadMessageItem);
    }

    @Override
    protected final void applyMask() {
        ((FrameLayout) this.messageContent).setForeground(ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.unified_inbox_my_message_mask));
    }
}
