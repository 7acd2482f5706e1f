/*
 * Looks up a section header's title and action-button views once at construction and keeps them,
 * so callers can set the text and action without repeated findViewById calls.
 */
package com.bririnix.direct.inbox.cell;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;

public final class HeaderViewHolder
{
  public final TextView actionButton;
  final View itemView;
  public final TextView headerText;
  
  public HeaderViewHolder(View view)
  {
    itemView = view;
    headerText = ((TextView)view.findViewById(R.id.header_text));
    actionButton = ((TextView)view.findViewById(R.id.header_action_button));
  }
}
