package com.dalnera.ui.search;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * A list section of one status row for a search: its message, with a spinner while the search
 * runs. A tap on the row when no search runs (a failed one) retries it.
 */
public final class SearchStatusAdapter extends SectionAdapterBase<SearchStatusModel, SearchStatusState> {

    private final Context context;
    private final SearchSessionListener listener;

    public SearchStatusAdapter(Context context, SearchSessionListener listener) {
        this.context = context;
        this.listener = listener;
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
        if (row == null) {
            row = new LinearLayout(this.context);
            row.setGravity(Gravity.CENTER);
            int padding = Math.round(16 * this.context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.addView(new ProgressBar(this.context, null, android.R.attr.progressBarStyleSmall));
            TextView text = new TextView(this.context);
            text.setPadding(padding / 2, 0, 0, 0);
            row.addView(text);
        }
        SearchStatusModel status = (SearchStatusModel) model;
        boolean loading = extra instanceof SearchStatusState && ((SearchStatusState) extra).loading;
        row.getChildAt(0).setVisibility(loading ? View.VISIBLE : View.GONE);
        TextView text = (TextView) row.getChildAt(1);
        text.setText(status.text);
        text.setTextColor(status.textColor);
        if (loading) {
            row.setOnClickListener(null);
            row.setClickable(false);
        } else {
            row.setOnClickListener(view -> this.listener.onRetry());
        }
        return row;
    }
}
