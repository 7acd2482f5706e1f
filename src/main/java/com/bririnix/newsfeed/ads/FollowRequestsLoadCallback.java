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

/**
 * Handles the recent-followers response by filling the adapter, then requests follow status for
 * the same users.
 */
final class FollowRequestsLoadCallback
  extends ApiCallback
{
  final FollowRequestsFragment fragment;
  
  FollowRequestsLoadCallback(FollowRequestsFragment paramFollowRequestsFragment)
  {
    fragment = paramFollowRequestsFragment;
  }
  
  @Override
  public final void onFail(ApiError paramApiError)
  {
    // A duration of 0 is a short toast, and the adapter keeps whatever it already held.
    Toast.makeText(fragment.getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
  }
  
  @Override
  public final void onSuccess(Object paramObject)
  {
    FollowRequestsResponse localFollowRequestsResponse = (FollowRequestsResponse)paramObject;
    SuggestedUsersAdapter localSuggestedUsersAdapter = fragment.feedAdapter;
    List<User> localList = localFollowRequestsResponse.users;
    int i = localFollowRequestsResponse.seeMoreIndex;
    NetegoFeedItem localNetegoFeedItem = localFollowRequestsResponse.recommendations;
    // Both lists are cleared before refilling, so a reload replaces the rows instead of appending.
    // userIds always mirrors the pk of each entry in users.
    localSuggestedUsersAdapter.users.clear();
    localSuggestedUsersAdapter.userIds.clear();
    localSuggestedUsersAdapter.users.addAll(localList);
    for (User localUser : localSuggestedUsersAdapter.users) {
      localSuggestedUsersAdapter.userIds.add(localUser.pk);
    }
    localSuggestedUsersAdapter.seeMoreIndex = i;
    localSuggestedUsersAdapter.recommendations = localNetegoFeedItem;
    // The rebuild comes after every field is set, so the rows use the new users, see-more index
    // and recommendations together.
    SuggestedUsersAdapter.rebuildItems(localSuggestedUsersAdapter);
    FollowRequestsFragment localFollowRequestsFragment = fragment;
    List<User> localUsers = localFollowRequestsResponse.users;
    // Follow status is fetched only after the list is shown; its listener redraws the rows when it
    // finishes.
    ApiRequest localApiRequest = FollowRequestBuilder.createFollowStatusRequest(localFollowRequestsFragment.userSession, localUsers, false);
    localApiRequest.callback = new FollowRequestsFinishListener(localFollowRequestsFragment);
    localFollowRequestsFragment.schedule(localApiRequest);
  }
}
