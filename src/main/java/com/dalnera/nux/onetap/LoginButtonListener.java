/*
 * Click listener for a one-tap row's login button. It passes its saved account to
 * onAccountSelected, the same call RowClickListener makes. The value returned by the first Logger
 * call is passed to the second one.
 */
package com.dalnera.nux.onetap;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.nux.signup.OneTapLoginListener;
import com.dalnera.user.account.SavedAccount;

final class LoginButtonListener
  implements View.OnClickListener
{
  final OneTapLoginListener listener;
  final SavedAccount user;
  
  LoginButtonListener(OneTapLoginListener listener, SavedAccount user)
  {
    this.listener = listener;
    this.user = user;
  }
  
  @Override
  public final void onClick(View view)
  {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1150291697);
    this.listener.onAccountSelected(this.user);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1401087974, traceId);
  }
}
