package com.bririnix.reels.ui;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.profile.detail.ProfileDetailState;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.account.User;

/**
 * The tip shown when the user taps their own profile picture with no story yet: it offers the
 * camera (which marks the profile camera entry point as used, so the next tap goes straight
 * there) or "Not now". Its buttons hold it to dismiss its dialog.
 */
public final class ProfilePicChooser {
    private final DialogHolder holder = new DialogHolder();
    public final android.app.Dialog dialog;

    public ProfilePicChooser(Activity activity, User user, ProfileDetailState profileState) {
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.VERTICAL);
        Button camera = new Button(activity);
        camera.setText(R.string.camera);
        camera.setOnClickListener(new ProfilePhotoTipClickListener(holder, profileState));
        buttons.addView(camera);
        Button notNow = new Button(activity);
        notNow.setText(R.string.not_now);
        notNow.setOnClickListener(new DismissClickListener(holder));
        buttons.addView(notNow);
        DialogBuilder builder = new DialogBuilder(activity).setTitle(user.username).setMessage(R.string.story_camera_tap_to_add).setView(buttons);
        this.dialog = builder.create();
        holder.dialog = this.dialog;
    }
}
