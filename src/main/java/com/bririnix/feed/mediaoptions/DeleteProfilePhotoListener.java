package com.bririnix.feed.mediaoptions;

import android.content.DialogInterface;

/**
 * The confirm button of the remove-photo dialog: a profile photo post is deleted like any other
 * post of the menu.
 */
final class DeleteProfilePhotoListener implements DialogInterface.OnClickListener {
    final MediaOptionsClickListener owner;

    DeleteProfilePhotoListener(MediaOptionsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new DeleteMediaListener(this.owner, this.owner.owner.feedItem).onClick(dialog, which);
    }
}
