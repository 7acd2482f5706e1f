/*
 * Handles a choice in the link options dialog: the tapped label, looked up by index in
 * getWeblinkOptions, is compared with the clear and edit strings.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.bririnix.android.R;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaStack;

final class WeblinkDialogListener implements DialogInterface.OnClickListener {
    final BrandedContentTagController controller;

    public WeblinkDialogListener(BrandedContentTagController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CharSequence option = this.controller.getWeblinkOptions()[which];
        Resources resources = this.controller.fragment.getResources();
        // Clearing bumps the active overlay's clear count and keeps the partner tag with a null
        // URL, which drops taggedMedia and refreshes the icon, then tells the editor presenter.
        if (option.equals(resources.getString(R.string.weblink_clear))) {
            MediaStack mediaStack = this.controller.host;
            mediaStack.getActiveOverlay().weblinkClearCount++;
            this.controller.setWeblink(this.controller.brandedContentTag, null);
            this.controller.editorPresenter.onOptionHandled(this);
        } else if (option.equals(resources.getString(R.string.weblink_edit))) {
            MediaStack mediaStack = this.controller.host;
            mediaStack.getActiveOverlay().weblinkEditCount++;
            this.controller.launchModal();
        }
    }
}
