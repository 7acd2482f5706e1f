package com.dalnera.common.adapter.binder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * A loading row at the head of a feed: a spinner across the full width (all spanCount columns of
 * a grid).
 */
public final class LoadingHeaderBinder extends SectionAdapterBase {
    private final Context context;
    /** How many grid columns the row spans. */
    public int spanCount = 1;

    public LoadingHeaderBinder(Context context) {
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
        if (convertView != null) {
            return convertView;
        }
        FrameLayout row = new FrameLayout(this.context);
        row.addView(new ProgressBar(this.context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return row;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
