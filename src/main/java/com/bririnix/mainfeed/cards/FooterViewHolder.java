/*
 * Caches the text view of a footer layout, found once when the holder is built.
 */
package com.bririnix.mainfeed.cards;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;

public final class FooterViewHolder
{
  TextView footerText;
  
  public FooterViewHolder(View view)
  {
    footerText = ((TextView)view.findViewById(R.id.footer_text_view));
  }
}
