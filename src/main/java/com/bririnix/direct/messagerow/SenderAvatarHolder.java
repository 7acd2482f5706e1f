/*
 * Holds a message row's sender avatar views and opens the sender's profile on click. The
 * constructor only looks up the stub and the avatar. callbacks and message start null and must
 * both be set before a click, because onClick reads both.
 */
package com.bririnix.direct.messagerow;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.dalnera.common.ui.widget.imageview.CircularImageView;

public final class SenderAvatarHolder implements View.OnClickListener {
    public CircularImageView avatar;
    public DirectItemListener callbacks;
    public ViewStub avatarStub;
    public ThreadMessageItem message;

    public SenderAvatarHolder(ViewGroup viewGroup) {
        this.avatarStub = (ViewStub) viewGroup.findViewById(R.id.sender_avatar_stub);
        this.avatar = (CircularImageView) viewGroup.findViewById(R.id.sender_avatar);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int token = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1361634588);
        // Uses the sender id of whichever message is currently assigned, so the owning row has to
        // update message on every bind.
        this.callbacks.openUserProfile(this.message.message.senderId);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 45722062, token);
    }
}
