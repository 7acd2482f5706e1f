/*
 * Redraws the follow requests list once the follow-status request scheduled by
 * FollowRequestsLoadCallback finishes, so the rows can show statuses that arrived after the user
 * list was built.
 */
package com.bririnix.newsfeed.ads;

import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;

public final class FollowRequestsFinishListener
  extends ApiCallback<ActivityFeedResponse>
{
  final FollowRequestsFragment fragment;
  
  public FollowRequestsFinishListener(FollowRequestsFragment followRequestsFragment)
  {
    fragment = followRequestsFragment;
  }
  
  @Override
  public final void onFinish()
  {
    BaseAdapter baseAdapter = fragment.feedAdapter;
    Logger.a(com.facebook.profilo.provider.a.a.d, 18, -355445704);
    // Only a redraw: the adapter's users and recommendations were already filled by the load
    // callback.
    baseAdapter.notifyDataSetChanged();
  }
}
