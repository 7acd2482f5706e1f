/*
 * Handles the result of a user-list request: failure shows the error empty state. Success hides
 * the empty state and, depending on the owner's current section, records a count and passes users
 * and the paging token to showUsers.
 */
package com.bririnix.audience;

import com.bririnix.audience.AudienceSection;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.ui.listview.EmptyState;
import com.dalnera.user.account.User;
import com.dalnera.user.api.response.UserListResponse;

import java.util.ArrayList;
import java.util.List;

final class MemberFetchCallback extends ApiCallback {

    final AudienceFragment owner;

    MemberFetchCallback(AudienceFragment audienceFragment) {
        owner = audienceFragment;
    }

    @Override
    public final void onFail(ApiError apiError) {
        AudienceFragment.setEmptyState(owner, EmptyState.ERROR);
    }

    @Override
    public final void onSuccess(Object apiResponse) {
        UserListResponse response = (UserListResponse) apiResponse;
        AudienceFragment.setEmptyState(owner, EmptyState.GONE);

        // Any other section gets only the hidden empty state.
        if (owner.section == AudienceSection.MEMBERS) {
            owner.listStats.memberCount = response.users.size();

            SelectionModel selectionModel = owner.selection;
            selectionModel.loadMembers(response.users);

            // For members, the list shown is a new copy of the selection's ordered users after
            // loadMembers, not the raw response.
            List<User> friends = new ArrayList<>(owner.selection.orderedUsers);
            owner.showUsers(friends, response.pagingToken);
        }

        else if (owner.section == AudienceSection.SUGGESTIONS) {
            owner.listStats.suggestionCount = response.users.size();

            owner.showUsers(response.users, response.pagingToken);
        }
    }
}
