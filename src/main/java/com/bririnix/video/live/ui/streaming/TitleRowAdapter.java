/*
 * Renders TitleRow models as header rows inside the composite adapter. getView uses the
 * view-holder pattern: it inflates the title layout only when no recycled view is given and keeps
 * a TextHolder in the view's tag. There is a single view type, so any recycled title view can be
 * reused for any header.
 */
package com.bririnix.video.live.ui.streaming;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class TitleRowAdapter extends SectionAdapterBase {
    private final Context context;

    public TitleRowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent, Object item, Object state) {
        View convertView = view;
        // The inflated root is itself the TextView, and it is stored in a TextHolder tag so
        // rebinding skips the lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_iglive_title_row, parent, false);
            convertView.setTag(new TextHolder((TextView) convertView));
        }
        TextHolder holder = (TextHolder) convertView.getTag();
        TitleRow row = (TitleRow) item;
        holder.text.setText(row.title);
        // Set on every bind, including null, so a recycled view never keeps the background of a
        // previous header.
        holder.text.setBackground(row.background);
        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object state) {
        // Every title row uses view type 0, which matches getViewTypeCount returning 1.
        adapterPosition.addViewType(0);
    }
}
