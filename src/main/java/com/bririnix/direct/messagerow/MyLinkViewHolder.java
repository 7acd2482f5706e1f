/*
 * Link row variant that keeps all of LinkMessageViewHolder's binding and click handling and only
 * supplies the my_message_content_link layout.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.dalnera.service.session.UserSession;

public final class MyLinkViewHolder extends LinkMessageViewHolder
{
    @Override
    protected final int getLayoutResId() {
        return R.layout.my_message_content_link;
    }
    
    public MyLinkViewHolder(final View view, final DirectItemListener directItemListener, final UserSession userSession) {
        super(view, directItemListener, userSession);
    }
}
