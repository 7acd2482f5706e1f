/*
 * Long-press handler whose return value, and so whether the press is consumed, comes from the
 * owner's long-click policy, read fresh at each press.
 */
package com.bririnix.mainactivity;

import android.view.View;

final class AvatarLongClickListener implements View.OnLongClickListener {
    final TabAvatarController owner;

    AvatarLongClickListener(TabAvatarController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        return owner.longClickPolicy.isLongClickEnabled();
    }
}
