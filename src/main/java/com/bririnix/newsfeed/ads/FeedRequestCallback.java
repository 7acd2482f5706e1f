/*
 * Redraws a FeedController's adapter when a request finishes, on success or failure, so rows pick
 * up newly fetched state such as friendship statuses.
 */
package com.bririnix.newsfeed.ads;

import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;

public final class FeedRequestCallback extends ApiCallback<ActivityFeedResponse> {
   final FeedController controller;

   public FeedRequestCallback(FeedController controller) {
      super();
      this.controller = controller;
   }

   @Override
   public final void onFinish() {
      BaseAdapter adapter = FeedController.getAdapter(this.controller);
      Logger.a(com.facebook.profilo.provider.a.a.d, 18, 518105525);
      adapter.notifyDataSetChanged();
   }
}
