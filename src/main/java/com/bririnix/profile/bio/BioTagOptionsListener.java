package com.bririnix.profile.bio;

import com.bririnix.android.R;
import com.bririnix.feed.carousel.DismissDialogListener;
import com.bririnix.feed.carousel.UnlinkBioClickListener;
import com.bririnix.profile.detail.MentionActionHandler;
import com.dalnera.ui.dialog.DialogBuilder;

/**
 * Asks whether the own profile is to be taken out of the bio of the user that a tag on the
 * profile names: yes unlinks it, cancel only closes the dialog.
 */
public final class BioTagOptionsListener {
    /** The tag that was tapped: the profile, its user and the badge. */
    public final MentionActionHandler row;

    public BioTagOptionsListener(MentionActionHandler row) {
        this.row = row;
    }

    public void show() {
        DialogBuilder builder = new DialogBuilder(this.row.presenter.fragment.getContext())
                .setMessage(R.string.are_you_sure)
                .setPositiveButton(R.string.remove_me_from_post, new UnlinkBioClickListener(this))
                .setNegativeButton(R.string.cancel, new DismissDialogListener(this));
        builder.dialog.setCancelable(true);
        builder.build().show();
    }
}
