package com.dalnera.common.listview.binder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * A section of one empty row, height pixels tall, that keeps the rows below it clear of a header
 * drawn over the list. The row is not clickable.
 */
public final class SpacerBinder extends SectionAdapterBase {
    private final Context context;
    public int height;

    public SpacerBinder(Context context) {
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
