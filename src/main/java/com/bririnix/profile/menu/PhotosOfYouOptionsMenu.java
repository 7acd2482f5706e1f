/*
 * Shows a two-item dialog over the host fragment and turns the tapped item into an action on the
 * photos page: the first item puts its grid in selection mode, the second opens its tag settings.
 * The menu is its own click listener, so the order of the items in show and the index check in
 * onClick must stay in step.
 */
package com.bririnix.profile.menu;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.bririnix.android.R;
import com.bririnix.profile.detail.PhotosOfYouFragment;
import com.dalnera.ui.dialog.DialogBuilder;

/**
 * The options of the "Photos of you" page: hide photos (the grid turns to selection mode) or open
 * the tagging settings.
 */
public final class PhotosOfYouOptionsMenu implements DialogInterface.OnClickListener {
    private final Fragment host;
    private final PhotosOfYouFragment photos;

    public PhotosOfYouOptionsMenu(Fragment host, PhotosOfYouFragment photos) {
        this.host = host;
        this.photos = photos;
    }

    public void show() {
        CharSequence[] items = {
                this.host.getString(R.string.photos_of_you_hide_option),
                this.host.getString(R.string.photos_of_you_tag_settings_option)};
        DialogBuilder builder = new DialogBuilder(this.host.getContext()).setItems(items, this);
        // A tap outside closes the dialog without calling onClick, so nothing changes.
        builder.dialog.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped item: 0 is hide, any other index opens tag settings.
        if (which == 0) {
            PhotosOfYouFragment.setSelectionMode(this.photos, true);
        } else {
            this.photos.showTagSettings();
        }
    }
}
