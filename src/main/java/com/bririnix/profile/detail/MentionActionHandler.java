package com.bririnix.profile.detail;

import com.bririnix.profile.bio.BioTagOptionsListener;
import com.dalnera.user.account.Badge;
import com.dalnera.user.account.User;

/**
 * The choices of the menu of a user tag in a profile's bio, where the tagged user is the viewer:
 * open the profile that tags them, or take their profile out of that bio.
 */
public final class MentionActionHandler {
    public final ProfilePresenter presenter;
    public final User user;
    public final Badge badge;

    public MentionActionHandler(ProfilePresenter presenter, User user, Badge badge) {
        this.presenter = presenter;
        this.user = user;
        this.badge = badge;
    }

    public void openProfile() {
        this.presenter.openUserDetail(this.user, 0);
    }

    /** Asks first; see BioTagOptionsListener. */
    public void removeFromBio() {
        new BioTagOptionsListener(this).show();
    }
}
