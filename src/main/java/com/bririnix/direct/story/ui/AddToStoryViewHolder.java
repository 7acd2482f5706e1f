/*
 * Caches the views of an add-to-story row: container, profile picture, checkbox, label and a
 * one-tap button. The one-tap button is wrapped lazily around a ViewStub, so it is only created
 * when first needed.
 */
package com.bririnix.direct.story.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;

final class AddToStoryViewHolder {
    /**
     * Unlike the other fields this is not final and is not set here, so it starts null.
     */
    OneTapSendButton rowState;
    final View container;
    final LazyView<FrameLayout> oneTapButton;
    final TextView labelView;
    final CircularImageView profilePicture;
    final CheckBox checkBox;

    AddToStoryViewHolder(View root) {
        this.container = root.findViewById(R.id.row_add_to_story_container);
        this.profilePicture = (CircularImageView) root.findViewById(R.id.row_add_to_story_profile_picture);
        this.checkBox = (CheckBox) root.findViewById(R.id.row_add_to_story_checkbox);
        this.labelView = (TextView) root.findViewById(R.id.add_to_story_label);
        this.oneTapButton = new LazyView<>((ViewStub) root.findViewById(R.id.one_tap_button_view_stub));
        // The listener receives this holder, so inflating the stub can act on the same row's
        // holder.
        this.oneTapButton.onInflateListener = new StoryViewStubListener(this);
    }
}
