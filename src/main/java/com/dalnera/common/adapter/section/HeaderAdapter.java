package com.dalnera.common.adapter.section;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * The header row of a feed, which shows a loading spinner while the feed's footer state says it is loading.
 */
public final class HeaderAdapter extends SectionAdapterBase {
    private final Context context;
    /** 0 shows nothing; any other value shows the spinner. */
    public int footerState;
    /** The row's least height in pixels (room under a bar laid over the list); 0 for none. */
    public int height;

    public HeaderAdapter(Context context) {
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
        row.setMinimumHeight(this.height);
        row.getChildAt(0).setVisibility(this.footerState != 0 ? View.VISIBLE : View.GONE);
        return row;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
