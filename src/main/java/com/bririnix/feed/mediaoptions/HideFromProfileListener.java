package com.bririnix.feed.mediaoptions;

import android.content.DialogInterface;

import com.bririnix.archive.data.ArchiveHelper;
import com.dalnera.model.mediatype.MediaArchiveStatus;

/**
 * The "hide from profile" button of the delete-or-hide dialog: archives the post instead of
 * deleting it, as the menu's own hide option does.
 */
final class HideFromProfileListener implements DialogInterface.OnClickListener {
    final MediaOptionsClickListener owner;

    HideFromProfileListener(MediaOptionsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MediaOptionsMenu menu = this.owner.owner;
        ArchiveHelper.setArchiveStatus(menu.userSession, menu.feedItem, MediaArchiveStatus.ARCHIVED, menu.activity, menu.fragmentManager);
    }
}
