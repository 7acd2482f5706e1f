/*
 * Forwards a click to ViewerActionListener.onUserHide with the user captured at construction,
 * between two Logger.a calls that share the first call's returned int. ViewerRowAdapter sets it on
 * a user row's hide button.
 */
package com.bririnix.reels.dashboard;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.user.account.User;

final class UserHideClickListener implements View.OnClickListener
{
  final User user;
  final ViewerActionListener listener;

  UserHideClickListener(ViewerActionListener listener, User user)
  {
    this.listener = listener;
    this.user = user;
  }

  @Override
  public final void onClick(View view)
  {
    int token1 = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -312186624);
    listener.onUserHide(user);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1805414848, token1);
  }
}
