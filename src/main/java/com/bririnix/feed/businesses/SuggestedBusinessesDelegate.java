package com.bririnix.feed.businesses;

import com.bririnix.feed.model.SuggestedBusinessesItem;
import com.dalnera.user.account.User;

/**
 * What the main feed's suggested businesses unit needs from its screen: opening a business's
 * profile, and the list of all the suggested businesses.
 */
public interface SuggestedBusinessesDelegate {
    void onBusinessClicked(User business);

    void onSeeAllBusinesses(SuggestedBusinessesItem item);
}
