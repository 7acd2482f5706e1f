/*
 * Handles a hashtag tap inside a thread message by pushing a hashtag screen from ExploreHost's
 * channel for the tapped tag. It commits a back-stack request with the standard transition and the
 * module name ds_message_hashtag.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.feed.ui.text.HashtagClickEvent;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.model.hashtag.Hashtag;

final class HashtagClickListener implements EventReceiver {
   final DirectThreadFragment fragment;

   HashtagClickListener(DirectThreadFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onEvent(Event event) {
      HashtagClickEvent hashtagEvent = (HashtagClickEvent)event;
      // Uses the parent fragment's manager, so the new screen goes on the parent's back stack, and
      // this needs a parent fragment to be present.
      BackStackRequest request = new BackStackRequest(this.fragment.getParentFragment().getFragmentManager());
      request.moduleName = "ds_message_hashtag";
      request.fragment = ExploreHost.instance.getChannel().newHashtagFragment(new Hashtag(hashtagEvent.hashtag));
      request.commit(BackStackTransition.STANDARD);
   }
}
