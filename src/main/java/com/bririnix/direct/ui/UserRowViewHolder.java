/*
 * Caches the five child views of a Direct user row so DirectUserRowAdapter looks them up once per
 * inflated view.
 */
package com.bririnix.direct.ui;

import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.user.follow.FollowButton;

public final class UserRowViewHolder {
    CircularImageView avatar;
    TextView primaryName;
    TextView secondaryName;
    FollowButton followButton;
    TextView blockedText;

    public UserRowViewHolder() {
    }
}
