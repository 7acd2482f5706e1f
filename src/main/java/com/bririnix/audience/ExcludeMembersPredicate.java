/*
 * Passes only users who are neither in the owner's selected users nor among its suggested users,
 * reading both collections afresh on each call.
 */
package com.bririnix.audience;

import com.android.internal.util.Predicate;
import com.dalnera.user.account.User;

final class ExcludeMembersPredicate implements Predicate<User> {

    final SmallMediaRowHelper owner;

    ExcludeMembersPredicate(SmallMediaRowHelper audienceFragment) {
        owner = audienceFragment;
    }

    @Override
    public final boolean apply(User user) {
        SelectionModel selectionModel = owner.selection;
        boolean inMembers = selectionModel.selectedUsers.contains(user);
        boolean inSuggestions = owner.suggestedUsers.contains(user);

        return !inMembers && !inSuggestions;
    }
}
