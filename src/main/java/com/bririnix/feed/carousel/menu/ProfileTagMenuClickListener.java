/*
 * Turns a tap in the profile tag menu into an action. The tapped index is mapped back to its label
 * by rebuilding ProfileTagMenuItems' list, and that label is compared with the two string
 * resources to call openProfile or removeFromBio on the handler.
 */
package com.bririnix.feed.carousel.menu;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.profile.detail.MentionActionHandler;

/**
 * Acts on the choice made in ProfileTagMenuItems' menu, picked by its label.
 */
public final class ProfileTagMenuClickListener implements DialogInterface.OnClickListener {
    private final Resources resources;
    private final MentionActionHandler handler;

    public ProfileTagMenuClickListener(Resources resources, MentionActionHandler handler) {
        this.resources = resources;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index and label only line up while getItems lists its labels in the dialog's order. A
        // label matching neither string does nothing.
        CharSequence label = ProfileTagMenuItems.getItems(this.resources)[which];
        if (this.resources.getString(R.string.view_profile).equals(label.toString())) {
            this.handler.openProfile();
        } else if (this.resources.getString(R.string.remove_tag_from_bio).equals(label.toString())) {
            this.handler.removeFromBio();
        }
    }
}
