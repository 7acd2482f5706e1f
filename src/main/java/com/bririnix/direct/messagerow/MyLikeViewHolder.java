/*
 * Like row variant that uses the my_message_content_like layout and exposes the base message
 * content view as container.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.dalnera.service.session.UserSession;

public final class MyLikeViewHolder extends LikeViewHolder
{
    /**
     * Field initializers run after the super constructor, so this captures messageContent as the
     * base class left it.
     */
    public final View container = this.messageContent;
    
    @Override
    protected final int getLayoutResId() {
        return R.layout.my_message_content_like;
    }
    
    public MyLikeViewHolder(final View view, final DirectItemListener directItemListener, final UserSession userSession) {
        super(view, directItemListener, userSession);
    }
}
