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
 * A row that shows a loading spinner while the list's state says it is loading.
 */
public final class SpinnerSection extends SectionAdapterBase {
    private final Context context;
    /**
     * 0 shows nothing; any other value shows the spinner in a row at least that many pixels tall
     * (the live grid sets it to the room its list keeps under the action bar).
     */
    public int state;

    public SpinnerSection(Context context) {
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
        row.getChildAt(0).setVisibility(this.state != 0 ? View.VISIBLE : View.GONE);
        row.setMinimumHeight(this.state);
        return row;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
