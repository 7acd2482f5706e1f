/*
 * Binds each page item into a row view showing its name, a radio button checked from the row's
 * state, and a click listener built from the listener and that page. getView inflates the row and
 * its holder only when no view is recycled, then rebinds through the holder kept as the tag.
 */
package com.dalnera.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.graphql.facebook.PageItem;

/**
 * One row per Facebook page that the account manages: its name, checked when it is the page
 * picked (the row state); a tap on the row picks it.
 */
public final class PageRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final PageSelectionListener listener;

    public PageRowAdapter(Context context, PageSelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object state) {
        // Only a fresh view is inflated; a recycled view already carries its holder as its tag.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.row_fb_page_category, viewGroup, false);
            CategoryViewHolder holder = new CategoryViewHolder();
            holder.container = (ViewGroup) view.findViewById(R.id.row_category_container);
            holder.nameView = (TextView) view.findViewById(R.id.row_category_name);
            holder.radioButton = (RadioButton) view.findViewById(R.id.radio);
            view.setTag(holder);
        }
        CategoryViewHolder holder = (CategoryViewHolder) view.getTag();
        PageItem page = (PageItem) item;
        holder.nameView.setText(page.name);
        // The state must be a non-null Boolean, since it is unboxed here.
        holder.radioButton.setChecked((Boolean) state);
        // A new listener on each bind, so a recycled row acts on the page it now shows.
        holder.container.setOnClickListener(new PageRowClickListener(this.listener, page));
        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object state) {
        // Type 0 is the only one, within the count of 1 above.
        adapterPosition.addViewType(0);
    }
}
