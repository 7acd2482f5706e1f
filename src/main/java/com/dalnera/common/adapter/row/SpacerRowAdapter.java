package com.dalnera.common.adapter.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * An empty row of a set height, spanning the grid's columns, not clickable.
 */
public final class SpacerRowAdapter extends SectionAdapterBase {
    private final Context context;
    /** The spacer's height in pixels. */
    public int height;
    /** How many grid columns the spacer spans. */
    public int columnCount = 1;

    public SpacerRowAdapter(Context context) {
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
        View view = convertView != null ? convertView : new View(this.context);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.height));
        return view;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
