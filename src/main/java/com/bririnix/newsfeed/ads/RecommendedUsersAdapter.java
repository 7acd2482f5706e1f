/*
 * Lets a FeedController react when a recommended user is dismissed: after the base handling, the
 * matching suggestion is removed from the adapter's netego item and the rows are rebuilt.
 */
package com.bririnix.newsfeed.ads;

import com.bririnix.newsfeed.adapters.SuggestedUsersAdapter;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.recommended.RecommendedUser;
import com.dalnera.user.recommended.adapter.RecommendedUserLogger;

final class RecommendedUsersAdapter extends RecommendedUserLogger {
   final FeedController controller;

   RecommendedUsersAdapter(FeedController controller, UserSession session, AnalyticsSession analyticsSession, android.support.v4.app.FragmentManager fragmentManager) {
      super(session, analyticsSession, fragmentManager);
      this.controller = controller;
   }

   @Override
   public final void onDismissTapped(RecommendedUser user, int position) {
      super.onDismissTapped(user, position);
      SuggestedUsersAdapter adapter = FeedController.getAdapter(this.controller);
      if(adapter.netegoItem != null) {
         // Removal is by index, so position must be the suggestion's index within
         // netegoItem.suggestions; without a netego item nothing changes.
         adapter.netegoItem.suggestions.remove(position);
         SuggestedUsersAdapter.updateRows(adapter);
      }

   }
}
