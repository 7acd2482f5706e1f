package com.dalnera.common.binder.row;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * A row of a profile's sections, which shows a loading spinner in any mode but 0.
 */
public final class ItemSection extends SectionAdapterBase {
    private final Context context;
    /** 0 shows nothing; any other value shows the spinner. */
    public int mode;
    /** The least height of the row in pixels (a spacer as tall as a header above the list). */
    public int height;

    public ItemSection(Context context) {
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
        FrameLayout row = (FrameLayout) convertView;
        if (row == null) {
            row = new FrameLayout(this.context);
            ProgressBar spinner = new ProgressBar(this.context);
            row.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        row.getChildAt(0).setVisibility(this.mode != 0 ? View.VISIBLE : View.GONE);
        row.setMinimumHeight(this.height);
        return row;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
