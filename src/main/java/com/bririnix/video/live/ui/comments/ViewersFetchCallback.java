/*
 * Handles the result of one viewer-list request. On success it merges the returned users into the
 * shared adapter and reports counts; on failure it closes the sheet. On finish it clears the
 * loading state and hands a ReloadViewersRunnable for the same query to the controller's handler.
 * That runnable fetches again only while the sheet shows, so fetches repeat until the sheet is
 * hidden.
 */
package com.bririnix.video.live.ui.comments;

import com.dalnera.common.api.base.ApiError;
import android.text.TextUtils;
import android.view.View;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.config.LiveExperiments;
import com.dalnera.model.live.GuestStatus;
import com.dalnera.user.account.User;
import com.dalnera.user.api.response.UserListResponse;

import java.util.Iterator;
import java.util.List;

final class ViewersFetchCallback extends ApiCallback {
    final ViewersListController host;
    /**
     * The broadcast id given to fetchViewers, reused for every reload.
     */
    final String query;

    ViewersFetchCallback(ViewersListController controller, String broadcastId) {
        this.host = controller;
        this.query = broadcastId;
    }

    @Override
    public final void onFail(ApiError response) {
        if (this.host.isShowing()) {
            this.host.hide();
        }
    }

    @Override
    public final void onFinish() {
        // Clearing this lets a later show start a new fetch.
        this.host.isLoading = false;
        this.host.loadingSpinner.setVisibility(View.GONE);
        // Large invite lists are refreshed less often
        int intValue = (this.host.viewerListType == ViewerListType.INVITABLE_CO_BROADCASTERS && this.host.adapter.getCount() > LiveExperiments.inviteListSizeThreshold.get().intValue()) ? LiveExperiments.inviteListRefreshDelay.get().intValue() : 2000;
        // The delay is 2000 unless the invite list holds more users than the experiment threshold;
        // in that case the experiment's delay is used instead.
        com.facebook.tools.dextr.runtime.a.e.b(this.host.handler, new ReloadViewersRunnable(this), intValue, 1479358384);
    }

    @Override
    public final void onSuccess(Object result) {
        boolean changed = true;
        UserListResponse response = (UserListResponse) result;
        // Results that arrive after the sheet has closed are dropped.
        if (this.host.isShowing()) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            this.host.emptyView.setVisibility(response.users.isEmpty() ? 0 : 8);
            UserSearchAdapter userSearchAdapter = this.host.adapter;
            // The two difference calls, in opposite order, give the users to add and the users to
            // drop.
            List<User> added = UserSearchAdapter.difference(response.users, userSearchAdapter.allUsers);
            List<User> removed = UserSearchAdapter.difference(userSearchAdapter.allUsers, response.users);
            if (added.isEmpty() && removed.isEmpty()) {
                changed = false;
            }
            // The search cache is cleared only when the list actually changed.
            if (changed) {
                userSearchAdapter.searchCache.entries.clear();
            }
            userSearchAdapter.allUsers.addAll(added);
            userSearchAdapter.allUsers.removeAll(removed);
            // Drops the selections of users no longer listed, so the invite button cannot send
            // them.
            Iterator<User> it = removed.iterator();
            while (it.hasNext()) {
                userSearchAdapter.selectedUserIds.remove(it.next().id);
            }
            UserSearchAdapter.refreshRows(userSearchAdapter);
            // Reapplies the current search so that newly merged users are filtered too.
            if (!TextUtils.isEmpty(this.host.searchString)) {
                this.host.adapter.applyFilter(this.host.searchString);
            }
            this.host.updateInviteButton();
            // Counts eligible guests: a response of 5 users with 2 marked ELIGIBLE_GUEST gives
            // onViewersLoaded(5, 2, surface).
            int i = 0;
            for (User viewer : response.users) {
                if (viewer.guestStatus == GuestStatus.ELIGIBLE_GUEST) {
                    i++;
                }
            }
            this.host.host.onViewersLoaded(response.users.size(), i, this.host.viewerListType.surface);
        }
    }
}
