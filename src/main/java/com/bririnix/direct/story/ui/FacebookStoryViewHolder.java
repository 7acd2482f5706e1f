/*
 * Holds the views of the Facebook story row. Unlike CloseFriendsViewHolder, rootView is the
 * inflated view itself rather than a container found inside it.
 */
package com.bririnix.direct.story.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.viewstub.LazyView;

final class FacebookStoryViewHolder {
    /**
     * Stays null until the one-tap stub inflates and OneTapInflateListener builds it on rootView.
     */
    OneTapSendButton actionButton;
    final CheckBox checkBox;
    final ImageView icon;
    final LazyView<FrameLayout> oneTapButtonStub;
    final View rootView;
    final TextView label;
    final TextView targetName;

    FacebookStoryViewHolder(View view) {
        rootView = view;
        icon = view.findViewById(R.id.add_to_fb_story_icon);
        checkBox = view.findViewById(R.id.row_add_to_story_checkbox);
        label = view.findViewById(R.id.add_to_fb_story_label);
        targetName = view.findViewById(R.id.add_to_fb_story_target_name);
        oneTapButtonStub = new LazyView<>(view.findViewById(R.id.one_tap_button_view_stub));
        oneTapButtonStub.inflateListener = new OneTapInflateListener(this);
    }
}
