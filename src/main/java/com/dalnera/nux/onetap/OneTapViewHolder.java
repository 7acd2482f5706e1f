/*
 * Holds the subviews of one one-tap row, looked up once when the row is inflated and reused when
 * the row is recycled.
 */
package com.dalnera.nux.onetap;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;

final class OneTapViewHolder
{
  final CircularImageView avatar;
  final View loginButton;
  final View optionButton;
  final View row;
  final TextView title;
  
  public OneTapViewHolder(ViewGroup rowView)
  {
    // The row itself is the inflated root, so the whole row is clickable.
    this.row = rowView;
    this.avatar = ((CircularImageView)rowView.findViewById(R.id.avatar_image_view));
    this.title = ((TextView)rowView.findViewById(R.id.title));
    this.loginButton = rowView.findViewById(R.id.login_button);
    this.optionButton = rowView.findViewById(R.id.option_button);
  }
}
