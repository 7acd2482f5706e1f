/*
 * Click listener for the body of a one-tap row. Like the login button, it passes its saved account
 * to onAccountSelected. The value returned by the first Logger call is passed to the second one.
 */
package com.dalnera.nux.onetap;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.nux.signup.OneTapLoginListener;
import com.dalnera.user.account.SavedAccount;

final class RowClickListener
  implements View.OnClickListener
{
  final OneTapLoginListener listener;
  final SavedAccount user;
  
  RowClickListener(OneTapLoginListener listener, SavedAccount user)
  {
    this.listener = listener;
    this.user = user;
  }
  
  @Override
  public final void onClick(View view)
  {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -640189608);
    this.listener.onAccountSelected(this.user);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -789125602, traceId);
  }
}
