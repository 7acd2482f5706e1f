/*
 * Pairs a user with a selection flag that starts false.
 */
package com.bririnix.reels.ui;

import com.dalnera.user.account.User;

final class UserSelection {
    final User user;
    boolean selected;

    UserSelection(final User user) {
        this.user = user;
        this.selected = false;
    }
}
