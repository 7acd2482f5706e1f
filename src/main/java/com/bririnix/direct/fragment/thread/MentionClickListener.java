/*
 * Handles a mention tap in a thread message by opening the mentioned user's profile by username
 * for the current session. It commits it as a back-stack request on the parent fragment's manager,
 * with the standard transition and module name ds_message_mention.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.feed.ui.text.MentionClickEvent;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class MentionClickListener implements EventReceiver {
   final DirectThreadFragment fragment;

   MentionClickListener(DirectThreadFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onEvent(Event event) {
      MentionClickEvent mentionEvent = (MentionClickEvent)event;
      // The parent fragment's manager is used, so this needs the thread fragment to have a parent.
      BackStackRequest request = new BackStackRequest(this.fragment.getParentFragment().getFragmentManager());
      request.fragment = ProfileNavigation.instance.openProfileByName(this.fragment.userSession, mentionEvent.username);
      request.moduleName = "ds_message_mention";
      request.commit(BackStackTransition.STANDARD);
   }
}
