/*
 * Caches the title, subtitle and image views of a slide_card layout once per inflation, so the
 * adapter binds through fields instead of repeated findViewById calls.
 */
package com.bririnix.mainfeed.cards;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;

public final class SlideViewHolder
  extends ViewHolder
{
  public final ImageView image;
  public final TextView subtitle;
  public final TextView title;
  
  public SlideViewHolder(View view)
  {
    super(view);
    title = ((TextView)view.findViewById(R.id.title));
    subtitle = ((TextView)view.findViewById(R.id.subtitle));
    image = ((ImageView)view.findViewById(R.id.image));
  }
}
