/*
 * Holds a suggestion row's picture and name views, the user bound to it for taps, and the
 * DragState the adapter builds for the row and releases on recycle.
 */
package com.dalnera.creation.capture.quickcapture;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.touch.DragState;
import com.dalnera.user.account.User;

final class TagSuggestionViewHolder extends RecyclerView.ViewHolder {
    User user;
    IgImageView profileImageView;
    TextView nameView;
    DragState profilePresenter;

    TagSuggestionViewHolder(View view) {
        super(view);
    }
}
