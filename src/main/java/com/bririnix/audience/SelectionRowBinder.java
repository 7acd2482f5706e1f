/*
 * Keeps one row's selected look in step with the selection model: the holder is marked selected
 * exactly when its user is in selectedUsers.
 */
package com.bririnix.audience;

import com.dalnera.user.account.User;

final class SelectionRowBinder implements FriendSelectionListener {

    final UserRowViewHolder holder;
    final User user;

    SelectionRowBinder(UserRowViewHolder userRowViewHolder, User user) {
        holder = userRowViewHolder;
        this.user = user;
    }

    @Override
    public final void onSelectionChanged(SelectionModel selectionModel) {
        boolean activated = selectionModel.selectedUsers.contains(user);
        holder.setSelected(activated);
    }

    /**
     * Toggle events are ignored; the row changes only through onSelectionChanged.
     */
    @Override
    public final void onItemToggled(User user, boolean checked, SelectionSource source, String key, int position) {
    }
}
