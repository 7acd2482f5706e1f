/*
 * Section adapter for the single see-all footer row: getView inflates the row once, stores a
 * SeeAllViewHolder holding its button in the view's tag, and hands each bind to
 * SeeAllViewHolder.bindViewHolder, which sets the label and click target from the SeeAllItem.
 * Every item maps to view type 0.
 */
package com.bririnix.newsfeed.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class SeeAllAdapter extends SectionAdapterBase {
    private final Context context;
    private final SeeAllListener listener;

    public SeeAllAdapter(Context context, SeeAllListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object positionMemento) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.row_newsfeed_view_all, null);
            SeeAllViewHolder holder = new SeeAllViewHolder();
            holder.seeAllButton = (TextView) convertView.findViewById(R.id.see_all_button);
            convertView.setTag(holder);
        }
        // The item must be a SeeAllItem; its type chooses both the label and which listener method
        // a tap calls.
        SeeAllViewHolder.bindViewHolder(this.context, (SeeAllViewHolder) convertView.getTag(), (SeeAllItem) item, this.listener);
        return convertView;
    }

    @Override
    public final void buildViewTypes(AdapterPosition target, Object item, Object positionMemento) {
        target.setPosition(0);
    }
}
