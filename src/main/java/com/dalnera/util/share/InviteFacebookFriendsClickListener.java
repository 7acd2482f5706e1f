package com.dalnera.util.share;

import android.view.View;

import com.dalnera.share.facebook.FacebookInvite;

/**
 * Opens the invitation of Facebook friends when its menu entry is tapped.
 */
final class InviteFacebookFriendsClickListener implements View.OnClickListener {
    final FacebookInvite facebookInvite;

    InviteFacebookFriendsClickListener(FacebookInvite facebookInvite) {
        this.facebookInvite = facebookInvite;
    }

    @Override
    public void onClick(View view) {
        this.facebookInvite.show(view.getContext());
    }
}
