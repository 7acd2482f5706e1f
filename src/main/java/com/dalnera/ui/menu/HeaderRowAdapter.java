/*
 * Supplies a section's single row type: the header row that MenuViews builds, reused when the list
 * recycles it, with its title and dividers bound again from the model and the extra on every call.
 */
package com.dalnera.ui.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * A list section of one header row: the HeaderItem's title, with the dividers its HeaderStyle
 * asks for (both when no style is given).
 */
public final class HeaderRowAdapter extends SectionAdapterBase<HeaderItem, HeaderStyle> {

    private final Context context;

    public HeaderRowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object model, Object extra) {
        position.addViewType(0);
    }

    @Override
    public View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra) {
        LinearLayout row = (LinearLayout) convertView;
        // A recycled row keeps its divider, title, divider children, which bindHeader reads by
        // index.
        if (row == null) {
            row = MenuViews.headerRow(this.context);
        }
        // An extra that is not a HeaderStyle counts as no style, so both dividers show.
        HeaderStyle style = extra instanceof HeaderStyle ? (HeaderStyle) extra : null;
        MenuViews.bindHeader(row, (HeaderItem) model, style == null || style.showTopDivider,
                style == null || style.showBottomDivider);
        return row;
    }

    /**
     * Header rows take no taps.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }
}
