/*
 * Draws the section headers of search lists, using one row type. Each header reuses a recycled
 * view or inflates the search_section layout, then shows the title it is given. buildViewTypes
 * registers row type 0 for every section, which matches the single type counted by
 * getViewTypeCount.
 */
package com.bririnix.search.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class SearchSectionAdapter extends SectionAdapterBase
{
  private final Context context;

  public SearchSectionAdapter(Context context)
  {
    this.context = context;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent, Object title, Object extra) {
    View view = convertView;
    // Only a null convertView inflates a new view; attachToRoot is false, so the parent list
    // attaches it.
    if (convertView == null) {
      view = LayoutInflater.from(this.context).inflate(R.layout.search_section, parent, false);
    }
    ((TextView)view.findViewById(R.id.title_text_view)).setText((String)title);
    return view;
  }

  @Override
  public final void buildViewTypes(AdapterPosition adapterPosition, Object title, Object extra) {
    adapterPosition.addRowType(0);
  }

  @Override
  public final int getViewTypeCount()
  {
    return 1;
  }
}
