/*
 * Carries the shared dependencies that feed row binders need: the context, the video autoplay
 * controller, the creation callbacks and the user session.
 */
package com.bririnix.feed.carousel;

import android.content.Context;

import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.dalnera.creation.fragment.FeedCallbacksAdapter;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

public final class FeedBindingContext {

   public final Context                 context;
   /**
    * CarouselPageChangeListener plays selected video pages through this controller.
    */
   public final VideoAutoplayController feedManager;
   public final FeedCallbacksAdapter    creationFragment;
   public final UserSession             userSession;
   private final User                   currentUser;

   public FeedBindingContext(Context context,
                             VideoAutoplayController feedManager,
                             FeedCallbacksAdapter feedCallbacksAdapter,
                             UserSession userSession) {
      this.context = context;
      this.feedManager = feedManager;
      this.creationFragment = feedCallbacksAdapter;
      this.userSession = userSession;
      // Captured at construction, so a later change to the session's user is not seen here.
      this.currentUser = userSession.user;
   }

}
