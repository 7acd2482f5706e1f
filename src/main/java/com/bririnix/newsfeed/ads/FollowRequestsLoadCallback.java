/*
 * Handles the result of the recent-followers request. On success it replaces the adapter's
 * contents with the returned users and recommendations, rebuilds the rows, and then schedules a
 * follow-status request for those users that ends in FollowRequestsFinishListener. On failure it
 * shows a short error toast and leaves the adapter as it was.
 */
package com.bririnix.newsfeed.ads;

import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.newsfeed.suggestions.SuggestedUsersAdapter;
import com.bririnix.newsfeed.model.FollowRequestsResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.user.follow.FollowRequestBuilder;
import com.dalnera.user.account.User;

import java.util.List;

final class FollowRequestsLoadCallback
  extends ApiCallback
{
  final FollowRequestsFragment fragment;
  
  FollowRequestsLoadCallback(FollowRequestsFragment followRequestsFragment)
  {
    fragment = followRequestsFragment;
  }
  
  @Override
  public final void onFail(ApiError apiError)
  {
    Toast.makeText(fragment.getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
  }
  
  @Override
  public final void onSuccess(Object response)
  {
    FollowRequestsResponse followRequestsResponse = (FollowRequestsResponse)response;
    SuggestedUsersAdapter suggestedUsersAdapter = fragment.feedAdapter;
    List<User> users = followRequestsResponse.users;
    int i = followRequestsResponse.seeMoreIndex;
    NetegoFeedItem netegoFeedItem = followRequestsResponse.recommendations;
    // Both collections are cleared before refilling, so each load replaces rather than appends; a
    // response with 3 users leaves exactly those 3 users and their ids, whatever earlier loads
    // held.
    suggestedUsersAdapter.users.clear();
    suggestedUsersAdapter.userIds.clear();
    suggestedUsersAdapter.users.addAll(users);
    // userIds is built from the adapter's users after addAll, giving one pk for each user just
    // added.
    for (User user : suggestedUsersAdapter.users) {
      suggestedUsersAdapter.userIds.add(user.pk);
    }
    suggestedUsersAdapter.seeMoreIndex = i;
    suggestedUsersAdapter.recommendations = netegoFeedItem;
    SuggestedUsersAdapter.rebuildItems(suggestedUsersAdapter);
    FollowRequestsFragment followRequestsFragment = fragment;
    List<User> requestedUsers = followRequestsResponse.users;
    // Statuses are requested for the same users the list now shows; rebuilding first lets the rows
    // appear before the statuses arrive.
    ApiRequest apiRequest = FollowRequestBuilder.createFollowStatusRequest(followRequestsFragment.userSession, requestedUsers, false);
    apiRequest.callback = new FollowRequestsFinishListener(followRequestsFragment);
    followRequestsFragment.schedule(apiRequest);
  }
}
