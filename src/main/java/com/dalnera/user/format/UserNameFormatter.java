package com.dalnera.user.format;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.dalnera.user.account.User;

/**
 * The profile menu's mute entry for a followed user: "Mute" while the user's posts show in the
 * feed, "Unmute" once they are muted.
 */
public final class UserNameFormatter {
    private UserNameFormatter() {
    }

    public static String format(User user, Resources resources) {
        return resources.getString(user.isMutedFlag() ? R.string.unmute_user : R.string.mute_user);
    }
}
