/*
 * Holds selected users and pending users, each with its own count; isEmpty checks only the two
 * lists, so nonzero counts alone do not make the selection non-empty.
 */
package com.bririnix.audience;

import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

public final class FriendSelection {
    public final List<User> selectedFriends = new ArrayList<>();
    public final List<User> pendingFriends = new ArrayList<>();
    public int selectedCount;
    public int pendingCount;

    public final boolean isEmpty() {
        return this.selectedFriends.isEmpty() && this.pendingFriends.isEmpty();
    }
}
