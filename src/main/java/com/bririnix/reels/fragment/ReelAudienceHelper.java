/*
 * Adds one user to the owner's close friends through friendships/set_besties/. On success it
 * raises the member count stored in the user's prefs and redraws the dashboard's viewer pages so
 * their rows can reflect the change.
 */
package com.bririnix.reels.fragment;

import com.bririnix.audience.AudienceController;
import com.bririnix.audience.AudienceEntryPoint;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.api.response.UserListResponse;

/**
 * Adds the user picked in a story's audience dialog to the owner's close friends list.
 */
public final class ReelAudienceHelper {
    private final UserSession session;

    public ReelAudienceHelper(UserSession session) {
        this.session = session;
    }

    public void handleUserSelected(LoaderHelper loader, User user, final ReelDashboardFragment fragment, AudienceEntryPoint entryPoint) {
        ApiRequest<UserListResponse> request = new ApiRequest<UserListResponse>(session);
        request.method = HttpMethod.POST;
        request.path = "friendships/set_besties/";
        request.addParam("add", user.getId());
        request.addParam("remove", "");
        // The entry point's value tells the server which screen the addition came from.
        request.addParam("source", entryPoint.value);
        request.signed = true;
        request.responseHandler = new JsonResponseHandler<UserListResponse>(UserListResponse.class);
        ApiRequest<UserListResponse> task = request.build();
        task.callback = new ApiCallback<UserListResponse>() {
            @Override
            public void onSuccess(UserListResponse response) {
                AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(session);
                int count = prefs.prefs.getInt(AudienceController.MEMBER_COUNT_KEY, 0);
                // The stored count goes up by one but never below the size of the list the server
                // returned. With 3 stored and 2 returned it becomes 4; with 3 stored and 10
                // returned it becomes 10.
                prefs.prefs.edit().putInt(AudienceController.MEMBER_COUNT_KEY, Math.max(count + 1, response.users.size())).apply();
                // The dashboard's view may already be gone when the response arrives, and then
                // there is no adapter to redraw.
                if (fragment.viewersAdapter != null) {
                    fragment.viewersAdapter.notifyDataSetChanged();
                }
            }
        };
        loader.schedule(task);
    }
}
