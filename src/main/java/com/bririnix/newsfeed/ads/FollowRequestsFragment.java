/*
 * Shows recent followers for one user session and routes row and footer taps to profile or explore
 * screens. onCreate resolves the session from the fragment arguments, builds the
 * SuggestedUsersAdapter and subscribes a follow-status listener to user update events. It then
 * schedules a GET request whose callback, FollowRequestsLoadCallback, fills the adapter and
 * schedules a follow-status request; FollowRequestsFinishListener redraws the list when that
 * second request finishes. RecommendedUserRemovedListener edits the same adapter when a
 * recommendation is dismissed. Those helpers read feedAdapter and userSession directly, so both
 * must be set in onCreate before any request is scheduled.
 */
package com.bririnix.newsfeed.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.newsfeed.suggestions.SuggestedUsersAdapter;
import com.bririnix.newsfeed.adapters.SeeAllListener;
import com.bririnix.newsfeed.model.FollowRequestsPayload;
import com.bririnix.profile.intf.ProfileIntentBuilder;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.follow.ui.FollowStatusUpdateListener;
import com.dalnera.user.view.row.UserRowDelegate;
import com.dalnera.user.account.FollowStatusResponse;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserUpdateEvent;
import com.dalnera.actionbar.ActionBarService;

public final class FollowRequestsFragment
  extends BaseListFragment
  implements ActionBarConfigurer, SeeAllListener, UserRowDelegate
{
  private FollowStatusUpdateListener followChangeListener;
  /**
   * The load, finish and dismiss helpers all read this field through the fragment, so replacing it
   * after onCreate would leave the list bound to the old adapter.
   */
  public SuggestedUsersAdapter feedAdapter;
  public UserSession userSession;
  
  @Override
  public final void configureActionBar(ActionBarService actionBarBuilder)
  {
    actionBarBuilder.setTitle(R.string.followers);
    actionBarBuilder.setBackButtonVisible(true);
  }
  
  @Override
  public final String getModuleName()
  {
    return "follow_requests";
  }
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1687260396);
    super.onCreate(bundle);
    // The arguments bundle must be present and carry the user id under this key, since
    // getArguments() is used without a null check.
    String userId = getArguments().getString("AuthHelper.USER_ID");
    userSession = UserSessionManager.instance.getSession(userId);
    // The fragment is passed twice to the adapter and once more as the analytics session of
    // RecommendedUserRemovedListener, so row taps, footer taps and dismissals all come back to
    // this fragment.
    feedAdapter = new SuggestedUsersAdapter(getContext(), userSession, this, this, new RecommendedUserRemovedListener(this, userSession, this, getFragmentManager()));
    followChangeListener = new FollowStatusUpdateListener(getContext(), userSession, feedAdapter);
    // Registered here and unregistered in onDestroy with the same listener instance; the two calls
    // must stay paired.
    EventBus.instance.register(UserUpdateEvent.class, followChangeListener);
    setListAdapter(feedAdapter);
    ApiRequest apiRequestBuilder = new ApiRequest<>(userSession);
    apiRequestBuilder.method = HttpMethod.GET;
    apiRequestBuilder.path = "friendships/recent_followers/";
    apiRequestBuilder.responseHandler = new JsonResponseHandler<>(FollowRequestsPayload.class);
    // The response handler parses the JSON body into FollowRequestsPayload, and the callback's
    // onSuccess receives the parsed object.
    ApiRequest apiRequest = apiRequestBuilder.build();
    apiRequest.callback = new FollowRequestsLoadCallback(this);
    // Until FollowRequestsLoadCallback succeeds, the adapter set above stays empty.
    schedule(apiRequest);
    // The id returned by the opening Logger call is passed back here, pairing the start and end
    // markers of onCreate.
    Logger.a(com.facebook.profilo.provider.a.a.b, 43, -842299536, traceId);
  }
  
  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
  {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 400806243);
    View view = layoutInflater.inflate(R.layout.layout_listview_with_progress, viewGroup, false);
    Logger.a(com.facebook.profilo.provider.a.a.b, 43, 632063742, traceId);
    return view;
  }
  
  @Override
  public final void onDestroy()
  {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1416541273);
    // Unregistering before super.onDestroy removes the event bus reference to
    // followChangeListener, which holds the context and the adapter.
    EventBus.instance.unregister(UserUpdateEvent.class, followChangeListener);
    super.onDestroy();
    Logger.a(com.facebook.profilo.provider.a.a.b, 43, -994888451, traceId);
  }
  
  @Override
  public final void onFollowStatusChanged(FollowStatusResponse followStatusResponse) {}
  
  @Override
  public final void onProfileClicked(User user)
  {
    // The profile opens for the tapped user's pk under this screen's session, tagged with the
    // module name from getModuleName.
    ProfileIntentBuilder profileIntentBuilder = ProfileNavigation.instance.newProfileIntentBuilder().setUserSession(userSession).setUserId(user.pk).setFromModule(getModuleName());
    BackStackRequest backStackRequest = new BackStackRequest(getFragmentManager());
    backStackRequest.fragment = ProfileNavigation.instance.createProfileFragment(profileIntentBuilder);
    backStackRequest.commit(BackStackTransition.DEFAULT);
  }
  
  @Override
  public final void onRefresh() {}
  
  @Override
  public final void onSeeAllChronoLikes()
  {
    SuggestedUsersAdapter suggestedUsersAdapter = feedAdapter;
    // The new index takes effect only through the rebuildItems call that follows; the load
    // callback sets this same field from the server response.
    suggestedUsersAdapter.seeMoreIndex = -1;
    SuggestedUsersAdapter.rebuildItems(suggestedUsersAdapter);
  }
  
  /** Like the likes footer, the follows footer shows the whole list. */
  @Override
  public final void onSeeAllChronoFollows()
  {
    onSeeAllChronoLikes();
  }

  @Override
  public final void onSeeAllSuggestions()
  {
    BackStackRequest backStackRequest = new BackStackRequest(getFragmentManager());
    // Unlike the see-all footers, which change the list in place, this pushes a new explore
    // fragment onto the back stack with its own source tag and title.
    backStackRequest.fragment = ExploreHost.instance.getChannel().createFragment("newsfeed_follow_rollup", getString(R.string.discover_people));
    backStackRequest.commit(BackStackTransition.DEFAULT);
  }
  
  @Override
  public final void onUserUpdated(User user) {}
}
