/*
 * Forwards a click to ViewerActionListener.onUserHide, the same callback as the hide button,
 * between two Logger.a calls that share the first call's returned int. ViewerRowAdapter sets it on
 * the whole user row container.
 */
package com.bririnix.reels.dashboard;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.user.account.User;

final class UserRowClickListener implements View.OnClickListener
{
  final ViewerActionListener listener;
  final User user;

  UserRowClickListener(ViewerActionListener listener, User user)
  {
    this.listener = listener;
    this.user = user;
  }

  @Override
  public final void onClick(View view)
  {
    int token1 = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 192835443);
    listener.onUserHide(user);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 48138185, token1);
  }
}
