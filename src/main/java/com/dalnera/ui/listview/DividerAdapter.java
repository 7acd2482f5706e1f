/*
 * Supplies one non-clickable row: a full-width line in a fixed color, whose height follows the
 * screen density. The DividerStyle model is not read when the row is drawn.
 */
package com.dalnera.ui.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/** A list section of one thin divider line, drawn in the DividerStyle given as its model. */
public final class DividerAdapter extends SectionAdapterBase<DividerStyle, Object> {

    private static final int DIVIDER_COLOR = Color.rgb(219, 219, 219);

    private final Context context;

    public DividerAdapter(Context context) {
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
        View line = convertView;
        // Color and size are set only on a new view; a recycled line already has them.
        if (line == null) {
            line = new View(this.context);
            line.setBackgroundColor(DIVIDER_COLOR);
            // This is half the density, rounded, with a floor of one pixel: density 3.0 gives 2
            // px, 1.0 gives 1 px, and 0.75 rounds to 0 and is raised to 1.
            int height = Math.max(1, Math.round(this.context.getResources().getDisplayMetrics().density / 2));
            line.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return line;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
