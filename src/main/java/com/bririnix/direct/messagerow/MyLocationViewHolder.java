/*
 * Location row for the user's own messages; it keeps all binding and tap handling of
 * LocationViewHolder and only swaps in the my_message_content_location layout.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.dalnera.service.session.UserSession;

public final class MyLocationViewHolder extends LocationViewHolder {
    public MyLocationViewHolder(View view, DirectItemListener directItemListener, UserSession userSession) {
        super(view, directItemListener, userSession);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.my_message_content_location;
    }
}
