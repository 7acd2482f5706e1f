/*
 * Supplies a static footer row. It inflates row_page_footer only when there is no view to reuse,
 * and returns a recycled view unchanged. It binds no item or state and has a single view type.
 */
package com.dalnera.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class PageFooterAdapter extends SectionAdapterBase
{
    private final Context context;
    
    public PageFooterAdapter(final Context context) {
        this.context = context;
    }
    
    @Override
    public final int getViewTypeCount() {
        return 1;
    }
    
    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup, final Object item, final Object state) {
        View inflate = view;
        // A non-null view can be returned as is, because with only one view type it must already
        // be a footer.
        if (view == null) {
            inflate = LayoutInflater.from(this.context).inflate(R.layout.row_page_footer, viewGroup, false);
        }
        return inflate;
    }
    
    @Override
    public final void buildViewTypes(final AdapterPosition adapterPosition, final Object item, final Object state) {
        adapterPosition.addViewType(0);
    }
}
