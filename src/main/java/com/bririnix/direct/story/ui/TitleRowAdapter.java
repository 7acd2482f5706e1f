/*
 * Section adapter for title rows whose item is a SectionTitle. The root of the title_row layout is
 * used directly as a TextView. Its title typeface is set once at inflation, while the text and the
 * GB call run on every bind, including recycled views.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.util.TypefaceUtils;

public final class TitleRowAdapter extends SectionAdapterBase {
    private final Context context;

    public TitleRowAdapter(Context context) {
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
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.title_row, viewGroup, false);
            ((TextView) view).setTypeface(TypefaceUtils.getTitleTypeface());
        }
        SectionTitle sectionTitle = (SectionTitle) item;
        TextView textView = (TextView) view;
        String titleText = sectionTitle.text;
        textView.setText(titleText);
        GB.SuggestionsColorChats(titleText, textView);
        return view;
    }
}
