package com.dalnera.user.menu;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.dalnera.user.account.User;

/**
 * The option that a post's menu offers about its followed author: unfollowing them.
 */
public final class UserOptionLabels {
    private UserOptionLabels() {
    }

    public static String getLabel(User user, Resources resources) {
        return resources.getString(R.string.unfollow);
    }
}
