/*
 * Shows a like message in a thread. Binding only sets the sender avatar; everything else comes
 * from the message_content_like layout, which MyLikeViewHolder swaps for another.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.dalnera.service.session.UserSession;

public class LikeViewHolder extends DirectMessageViewHolder
{
    @Override
    protected final void bind(final ListItem listItem) {
        this.bindAvatar((ThreadMessageItem)listItem);
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.message_content_like;
    }
    
    public LikeViewHolder(final View view, final DirectItemListener directItemListener, final UserSession userSession) {
        super(view, directItemListener, userSession);
    }
}
