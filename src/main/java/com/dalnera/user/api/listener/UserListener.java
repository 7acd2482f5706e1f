package com.dalnera.user.api.listener;

import com.dalnera.user.account.User;

/**
 * The screen behind a row of user cards (similar accounts, suggestions): a card was tapped to open
 * the user, or the card or its secondary action was dismissed; index is the card's place.
 */
public interface UserListener {
    void openUserDetail(User user, int index);

    void onPageItemDismissed(User user, int index);

    void onSecondaryActionDismissed(User user, int index);
}
