/*
 * Shows a short toast with the hidden_media_toast string when tapped, taking the Context from the
 * stored image button rather than the clicked view. The tap reaches no header callback.
 */
package com.bririnix.feed.ui.header;

import android.view.View;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

final class HiddenMediaClickListener
  implements View.OnClickListener
{
  final IgImageButton button;

  HiddenMediaClickListener(IgImageButton igImageButton)
  {
    this.button = igImageButton;
  }
  
  @Override
  public final void onClick(View view)
  {
    int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -234645363);
    Toast.makeText(button.getContext(), R.string.hidden_media_toast, Toast.LENGTH_SHORT).show();
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1452264297, i);
  }
}
