/*
 * Handles a FeedController's suggested-users load. On success it replaces the adapter's users and
 * optional netego slot and reapplies the controller's filter. It then schedules a
 * friendship-status request whose FeedRequestCallback refreshes the list when that request
 * finishes. Success and failure both clear the controller's isFetching flag, and onStart and
 * onFinish switch the action bar's loading indicator on and off around the request.
 */
package com.bririnix.newsfeed.ads;

import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.newsfeed.adapters.SuggestedUsersAdapter;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.FriendshipStatusRequests;
import com.bririnix.api.SuggestedUsersResponse;

import java.util.List;

final class FeedLoadCallback extends ApiCallback {
   final FeedController controller;

   public FeedLoadCallback(FeedController controller) {
      super();
      this.controller = controller;
   }

   @Override
   public final void onFail(ApiError error) {
      // A failed load only shows a short toast, so the adapter keeps the users it already held.
      Toast.makeText(this.controller.getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
      this.controller.isFetching = false;
   }

   /**
    * The host activity must be an ActionBarActivity, or the casts in onFinish and onStart throw.
    */
   @Override
   public final void onFinish() {
      ((ActionBarActivity)this.controller.getActivity()).getActionBarService().setIsLoading(false);
   }

   @Override
   public final void onStart() {
      ((ActionBarActivity)this.controller.getActivity()).getActionBarService().setIsLoading(true);
   }

   @Override
   public final void onSuccess(Object result) {
      SuggestedUsersResponse response = (SuggestedUsersResponse)result;
      SuggestedUsersAdapter adapter = FeedController.getAdapter(this.controller);
      List<User> users = response.users;
      // When includeNetego is false the netego slot is cleared to a null item and position -1, so
      // an earlier netego entry does not remain.
      NetegoFeedItem netegoItem = this.controller.includeNetego ? response.netegoItem : null;
      int netegoPosition = this.controller.includeNetego ? response.netegoPosition : -1;
      // Clearing before addAll leaves the adapter with exactly this response's users rather than
      // adding them to earlier ones.
      adapter.users.clear();
      adapter.users.addAll(users);
      adapter.netegoItem = netegoItem;
      adapter.netegoPosition = netegoPosition;
      FeedController.getAdapter(this.controller).setFilter(this.controller.filter);
      FeedController owner = this.controller;
      List<User> fetchedUsers = response.users;
      // Fetch friendship statuses for the newly loaded users.
      ApiRequest request = FriendshipStatusRequests.create(owner.session, fetchedUsers, false);
      request.callback = new FeedRequestCallback(owner);
      owner.schedule(request);
      // isFetching is reset on success here and on failure in onFail.
      this.controller.isFetching = false;
   }
}
