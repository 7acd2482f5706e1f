package com.bririnix.audience;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

/**
 * The views of a close friends row, kept in the row's tag: the avatar with its star badge, the two
 * names, and the add and remove buttons, of which the one that fits the person's membership shows.
 * The row is activated while the person is on the list.
 */
public final class UserRowViewHolder {
    public final View view;
    public final IgImageView avatar;
    public final ImageView avatarBadge;
    public final TextView username;
    public final TextView fullName;
    public final View removeButton;
    public final TextView addButton;
    /** The view whose activated state tells whether the person is on the list. */
    public final View toggleView;
    /** Keeps the row in step with the selection while it is bound. */
    public FriendSelectionListener listener;

    public UserRowViewHolder(View view, IgImageView avatar, ImageView avatarBadge, TextView username,
                             TextView fullName, View removeButton, TextView addButton) {
        this.view = view;
        this.avatar = avatar;
        this.avatarBadge = avatarBadge;
        this.username = username;
        this.fullName = fullName;
        this.removeButton = removeButton;
        this.addButton = addButton;
        this.toggleView = view;
    }

    /** Shows whether the person is on the list: the badge, the activated row and the right button. */
    public void setSelected(boolean selected) {
        toggleView.setActivated(selected);
        avatarBadge.setVisibility(selected ? View.VISIBLE : View.GONE);
        removeButton.setVisibility(selected ? View.VISIBLE : View.GONE);
        addButton.setVisibility(selected ? View.GONE : View.VISIBLE);
    }
}
