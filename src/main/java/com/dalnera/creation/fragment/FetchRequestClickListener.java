/*
 * On a click, builds a fetch request for the fragment's media id and user session. It attaches a
 * FetchRequestCallback bound to the same fragment and schedules the request through that fragment.
 */
package com.dalnera.creation.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.api.FeedRequestHelper;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;

final class FetchRequestClickListener implements View.OnClickListener {
   final EditMediaFragment fragment;
   FetchRequestClickListener(EditMediaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      // The value returned by this call is passed to the closing Logger.a call at the end of the
      // handler.
      int logBegin = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -834726602);
      BaseFragment baseFragment = this.fragment;
      ApiRequest r = FeedRequestHelper.createFetchRequest(this.fragment.mediaId, this.fragment.userSession).build();
      // The callback is set before scheduling, so it is already in place when the request runs.
      r.callback = new FetchRequestCallback(this.fragment);
      baseFragment.schedule(r);
      Logger.a(com.facebook.profilo.provider.a.a.b, 2, 72562511, logBegin);
   }
}
