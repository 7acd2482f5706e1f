/*
 * Renders a SectionTitleItem as a single row of one view type, setting the title text and its
 * background drawable. The inflated layout's root is itself the title TextView, kept in a
 * SectionTitleHolder tag so recycled views reuse it.
 */
package com.bririnix.reels.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class SectionTitleAdapter extends SectionAdapterBase {
    private final Context context;

    public SectionTitleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object model, Object state) {
        View view = convertView;
        if(convertView == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.reel_dashboard_section_title, parent, false);
            // The root view is cast to TextView, so the layout's root must be one or this throws.
            view.setTag(new SectionTitleHolder((TextView)view));
        }

        SectionTitleHolder holder = (SectionTitleHolder)view.getTag();
        SectionTitleItem titleItem = (SectionTitleItem)model;
        holder.title.setText(titleItem.text);
        holder.title.setBackground(titleItem.background);
        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object model, Object state) {
        position.addRowType(0);
    }
}
