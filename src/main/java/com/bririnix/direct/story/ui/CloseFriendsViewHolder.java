/*
 * Holds the views of one close friends row, found once at inflation and then reused on every bind
 * through the view tag.
 */
package com.bririnix.direct.story.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.viewstub.LazyView;

final class CloseFriendsViewHolder {
    final ImageView icon;
    final View rootView;
    final CheckBox checkBox;
    final TextView label;
    final LazyView<FrameLayout> oneTapButtonStub;

    /**
     * Not final: stays null until the one-tap stub inflates and CloseFriendsViewStubListener
     * assigns it.
     */
    OneTapSendButton actionButton;

    CloseFriendsViewHolder(View view) {
        // Background, alpha, click and long-click handlers all go on this container, and
        // OneTapSendButton is built on it too.
        rootView = view.findViewById(R.id.row_add_to_story_favorites_container);
        icon = view.findViewById(R.id.icon);
        checkBox = view.findViewById(R.id.checkbox);
        label = view.findViewById(R.id.label);
        // The stub is wrapped lazily and given a listener that points back at this holder.
        oneTapButtonStub = new LazyView<>(view.findViewById(R.id.one_tap_button_view_stub));
        oneTapButtonStub.inflateListener = new CloseFriendsViewStubListener(this);
    }
}
