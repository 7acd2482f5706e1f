/*
 * Callbacks for one user's toggle, with its source, entry point and position, and for a change to
 * the whole selection.
 */
package com.bririnix.audience;

import com.dalnera.user.account.User;

public interface FriendSelectionListener {
    void onItemToggled(User user, boolean selected, SelectionSource selectionSource, String entryPoint, int position);

    void onSelectionChanged(SelectionModel selectionModel);
}
