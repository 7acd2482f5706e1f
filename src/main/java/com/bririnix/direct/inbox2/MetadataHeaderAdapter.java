/*
 * Renders a header row for a sectioned list: a title string plus an optional action button. The
 * button's label and visibility come from the HeaderState passed with the item. buildViewTypes
 * registers a single view type, 0, which matches the count of 1 from getViewTypeCount, so every
 * header reuses the layout_metadata_header view. getView inflates the layout and tags it with a
 * MetadataHeaderViewHolder only when no recycled view is given. It then rebinds the title, button
 * label and click listener on every call.
 */
package com.bririnix.direct.inbox2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.HeaderActionDelegate;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class MetadataHeaderAdapter
  extends SectionAdapterBase
{
  private final Context context;
  private final HeaderActionDelegate listener;
  
  public MetadataHeaderAdapter(Context context, HeaderActionDelegate headerActionDelegate)
  {
    this.context = context;
    listener = headerActionDelegate;
  }
  
  @Override
  public final View getView(int viewType, View convertView, ViewGroup viewGroup, Object item, Object state)
  {
    // A recycled view already carries its holder in the tag, so inflation and lookups run only for
    // new views; inflating with attachToRoot false leaves attaching the row to the list.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_metadata_header, viewGroup, false);
      MetadataHeaderViewHolder newHolder = new MetadataHeaderViewHolder();
      newHolder.headerText = ((TextView)convertView.findViewById(R.id.header_text));
      newHolder.actionButton = ((TextView)convertView.findViewById(R.id.header_action_button));
      convertView.setTag(newHolder);
    }
    // state must be a HeaderState and item a String, or these casts throw ClassCastException.
    HeaderState headerState = (HeaderState)state;
    Context adapterContext = context;
    MetadataHeaderViewHolder holder = (MetadataHeaderViewHolder)convertView.getTag();
    String title = (String)item;
    boolean collapsed = headerState.collapsed;
    boolean actionable = headerState.isActionable;
    HeaderActionDelegate delegate = listener;
    holder.headerText.setText(title);
    if (actionable)
    {
      // The see-all text is looked up even when the section is expanded, because
      // HeaderActionListener receives it in both cases.
      String seeAllText = adapterContext.getString(R.string.see_all);
      if (collapsed) {
        holder.actionButton.setText(seeAllText);
      } else {
        holder.actionButton.setText(R.string.directshare_hide);
      }
      // Each bind sets a fresh listener that replaces the old one, so a recycled button never acts
      // for a header it showed earlier.
      holder.actionButton.setOnClickListener(new HeaderActionListener(seeAllText, holder, delegate));
      holder.actionButton.setVisibility(View.VISIBLE);
    }
    else
    {
      // GONE frees the button's space, and it also hides a button that a recycled view had left
      // visible.
      holder.actionButton.setVisibility(View.GONE);
    }
    return convertView;
  }
  
  @Override
  public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object state)
  {
    adapterPosition.add(0);
  }
  
  @Override
  public final int getViewTypeCount()
  {
    return 1;
  }
}
