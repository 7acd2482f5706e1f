/*
 * Hashtag row variant that keeps all of HashtagViewHolder's binding, click and recycle behaviour
 * and only supplies the my_message_content_hashtag layout.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.dalnera.service.session.UserSession;

public final class MyHashtagViewHolder extends HashtagViewHolder
{
    @Override
    protected final int getLayoutResId() {
        return R.layout.my_message_content_hashtag;
    }
    
    public MyHashtagViewHolder(final View view, final DirectItemListener directItemListener, final UserSession userSession) {
        super(view, directItemListener, userSession);
    }
}
