package com.dalnera.user.navigation;

import android.os.Bundle;

/**
 * The arguments of a screen opened from a profile for its own account (the archive): the
 * session's user id ("AuthHelper.USER_ID").
 */
public final class ProfileNavigationArgs {
    public final String userId;

    public ProfileNavigationArgs(String userId) {
        this.userId = userId;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("AuthHelper.USER_ID", this.userId);
        return bundle;
    }
}
