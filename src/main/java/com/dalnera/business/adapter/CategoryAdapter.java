/*
 * Renders each category as one selectable row in a sectioned list that has a single view type.
 * getView inflates a row only when there is none to reuse, and caches the row's name text, radio
 * button and container in a CategoryViewHolder stored as the view tag. On every bind it sets the
 * name, checks the radio from the Boolean passed as state, and gives the container a fresh
 * CategoryClickListener that reports the bound CategoryItem to the shared callback.
 */
package com.dalnera.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.business.ui.CategoryCallback;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.graphql.facebook.CategoryItem;

public final class CategoryAdapter extends SectionAdapterBase
{
    private final Context context;
    private final CategoryCallback clickHandler;
    
    /**
     * The callback is kept for the adapter's lifetime and is handed to every row's click listener.
     */
    public CategoryAdapter(final Context context, final CategoryCallback clickHandler) {
        this.context = context;
        this.clickHandler = clickHandler;
    }
    
    @Override
    public final int getViewTypeCount() {
        return 1;
    }
    
    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup, final Object item, final Object state) {
        // A recycled row already carries its holder as its tag, so inflation and the three lookups
        // run only for new rows.
        View rowView = view;
        if (rowView == null) {
            final ViewGroup inflated = (ViewGroup)LayoutInflater.from(this.context).inflate(R.layout.row_fb_page_category, viewGroup, false);
            rowView = inflated;
            final CategoryViewHolder viewHolder = new CategoryViewHolder();
            viewHolder.container = (ViewGroup)inflated.findViewById(R.id.row_category_container);
            viewHolder.nameView = (TextView)inflated.findViewById(R.id.row_category_name);
            viewHolder.radioButton = (RadioButton)inflated.findViewById(R.id.radio);
            inflated.setTag((Object)viewHolder);
        }
        final CategoryViewHolder holder = (CategoryViewHolder)rowView.getTag();
        final CategoryItem categoryItem = (CategoryItem)item;
        final CategoryCallback clickHandler = this.clickHandler;
        // state must be a non-null Boolean, because unboxing null here throws.
        final boolean booleanValue = (Boolean)state;
        holder.nameView.setText((CharSequence)categoryItem.name);
        holder.radioButton.setChecked(booleanValue);
        // The listener is replaced on each bind, so a recycled row reports the item it now shows
        // rather than the one it held before.
        holder.container.setOnClickListener((View.OnClickListener)new CategoryClickListener(clickHandler, categoryItem));
        return rowView;
    }
    
    @Override
    public final void buildViewTypes(final AdapterPosition adapterPosition, final Object item, final Object state) {
        // Every item maps to view type 0, which matches the count of one returned above.
        adapterPosition.addViewType(0);
    }
}
