/*
 * Section adapter for plain header rows whose item is the header string. The layout is inflated
 * with the stored context only for a fresh view, but the title is set on every call, so recycled
 * headers always show the current item.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class SimpleHeaderAdapter extends SectionAdapterBase {
    private Context context;

    public SimpleHeaderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object extra) {
        adapterPosition.addViewType(0);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object extra) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.direct_simple_header_text, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.header_title)).setText((String) item);
        return view;
    }
}
