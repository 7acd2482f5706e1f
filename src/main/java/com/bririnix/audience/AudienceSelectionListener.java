package com.bririnix.audience;

import com.dalnera.user.account.User;

/**
 * Told which user was picked in the audience dialog.
 */
public interface AudienceSelectionListener {
    void onAudienceSelected(User user);
}
