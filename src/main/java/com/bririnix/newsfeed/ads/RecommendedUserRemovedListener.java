/*
 * Extends the recommended-user logger so that dismissing a recommendation also drops it from the
 * follow requests adapter and rebuilds the visible rows.
 */
package com.bririnix.newsfeed.ads;

import android.support.v4.app.FragmentManager;

import com.bririnix.newsfeed.suggestions.SuggestedUsersAdapter;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.recommended.RecommendedUser;
import com.dalnera.user.recommended.adapter.RecommendedUserLogger;

final class RecommendedUserRemovedListener
  extends RecommendedUserLogger
{
  final FollowRequestsFragment fragment;
  
  RecommendedUserRemovedListener(FollowRequestsFragment followRequestsFragment, UserSession userSession, AnalyticsSession analyticsSession, FragmentManager fragmentManager)
  {
    super(userSession, analyticsSession, fragmentManager);
    fragment = followRequestsFragment;
  }
  
  @Override
  public final void onDismissTapped(RecommendedUser recommendedUser, int position)
  {
    // The base handling runs first, while the dismissed entry is still in the list.
    super.onDismissTapped(recommendedUser, position);
    SuggestedUsersAdapter suggestedUsersAdapter = fragment.feedAdapter;
    if (suggestedUsersAdapter.recommendations != null)
    {
      // position is used as an index into recommendations.users; removal shifts later entries
      // down, so dismissing position 1 of [a, b, c] leaves [a, c].
      suggestedUsersAdapter.recommendations.users.remove(position);
      SuggestedUsersAdapter.rebuildItems(suggestedUsersAdapter);
    }
  }
}
