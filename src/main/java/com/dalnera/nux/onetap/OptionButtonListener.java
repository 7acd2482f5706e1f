/*
 * Click listener for a one-tap row's option button. It passes its saved account to
 * onOptionsClicked instead of selecting it. The value returned by the first Logger call is passed
 * to the second one.
 */
package com.dalnera.nux.onetap;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.nux.signup.OneTapLoginListener;
import com.dalnera.user.account.SavedAccount;

final class OptionButtonListener
  implements View.OnClickListener
{
  final OneTapLoginListener listener;
  final SavedAccount user;
  
  OptionButtonListener(OneTapLoginListener listener, SavedAccount user)
  {
    this.listener = listener;
    this.user = user;
  }
  
  @Override
  public final void onClick(View view)
  {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 296199845);
    this.listener.onOptionsClicked(this.user);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -512736187, traceId);
  }
}
