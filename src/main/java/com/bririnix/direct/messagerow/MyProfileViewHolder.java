/*
 * Variant of ProfileViewHolder that keeps all of its binding and click handling and swaps in only
 * a different layout resource.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.dalnera.service.session.UserSession;

public final class MyProfileViewHolder extends ProfileViewHolder {
    public MyProfileViewHolder(
            View itemView,
            DirectItemListener fragment,
            UserSession session
    ) {
        super(itemView, fragment, session);
    }

    @Override
    protected final int getLayoutResId() {
        // Replaces the base message_content_profile layout.
        return R.layout.my_message_content_profile;
    }
}
