/*
 * Passes a click straight to the fragment's handleActionClick, between two Logger.a calls; the int
 * the first Logger.a call returns is handed to the second.
 */
package com.bririnix.direct.inbox.cell;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.fragment.inbox.DirectInboxFragment;

public final class ActionClickListener
  implements View.OnClickListener
{
  final DirectInboxFragment fragment;
  
  public ActionClickListener(DirectInboxFragment directInboxFragment)
  {
    fragment = directInboxFragment;
  }
  
  @Override
  public final void onClick(View v)
  {
    int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -2102752125);
    fragment.handleActionClick();
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2073255670, i);
  }
}
