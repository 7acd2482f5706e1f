/*
 * A click listener that calls performAction between two Logger.a calls; FeedCallbacksAdapter calls
 * the same method on a reveal request.
 */
package com.dalnera.creation.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class SimpleActionClickListener implements View.OnClickListener {
   final EditMediaFragment fragment;
   SimpleActionClickListener(EditMediaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      int logBegin = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1957794601);
      EditMediaFragment target = this.fragment;
      target.performAction();
      Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2066190898, logBegin);
   }
}
