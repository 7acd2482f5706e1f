package com.dalnera.user.actions;

import android.content.res.Resources;

import com.dalnera.user.menu.UserOptionLabels;

/**
 * Tells a post menu's item about its author (UserOptionLabels) from the others.
 */
public final class UserMenuItems {
    private UserMenuItems() {
    }

    public static boolean matches(CharSequence itemName, Resources resources) {
        return itemName != null && itemName.toString().equals(UserOptionLabels.getLabel(null, resources));
    }
}
