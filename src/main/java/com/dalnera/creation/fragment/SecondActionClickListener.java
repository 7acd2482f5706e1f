/*
 * A click listener that calls the fragment's performSecondAction between two Logger.a calls.
 */
package com.dalnera.creation.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class SecondActionClickListener implements View.OnClickListener {
   final EditMediaFragment fragment;
   SecondActionClickListener(EditMediaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      // The returned value is passed to the closing Logger.a call.
      int logBegin = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 819308652);
      EditMediaFragment target = this.fragment;
      target.performSecondAction();
      Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1420651683, logBegin);
   }
}
