/*
 * Keeps a footer view and its text view, looked up once, so AdFooterClickListener can read the
 * text view on click.
 */
package com.bririnix.mainfeed.cards;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;

public final class FooterHolder {
  /**
   * Viewholder for footer
   */

  View itemView;
  public TextView footerText;

  public FooterHolder(View view) {
    itemView = view;
    footerText = ((TextView) view.findViewById(R.id.footer_text_view));
  }
}
