package com.bririnix.archive.grid.sections;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * The end of the archive grid: a blank strip below the last row, so that the last stories are
 * not flush with the bottom of the screen.
 */
public final class ArchiveFooterSection extends SectionAdapterBase<Object, Object> {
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
        if (convertView != null) {
            return convertView;
        }
        View footer = new View(parent.getContext());
        int height = parent.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing) * 12;
        footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return footer;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
