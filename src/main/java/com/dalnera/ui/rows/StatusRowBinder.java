/*
 * Each call reuses or builds a row holding a small spinner at child 0 and a text at child 1, then
 * rebinds both from the model and the extra. Subclasses change only isLoading, to read their own
 * state type from the extra; this default reads StatusRowState.showSpinner.
 */
package com.dalnera.ui.rows;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.ui.listview.ListViewDelegate;

/**
 * A list section of one status row: the message of a {@link StatusRowModel}, with a spinner while
 * the load runs. A tap on the row when nothing loads (a failed load) asks the delegate to retry.
 */
public class StatusRowBinder extends SectionAdapterBase<StatusRowModel, Object> {
    private final Context context;
    private final ListViewDelegate delegate;

    public StatusRowBinder(Context context, ListViewDelegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    /** Whether the row's extra says that the load runs. */
    protected boolean isLoading(Object extra) {
        // An extra of any other type, or null, counts as not loading, so the spinner hides and the
        // row can take a retry tap.
        return extra instanceof StatusRowState && ((StatusRowState) extra).showSpinner;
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
        // The cast has no check, so convertView must be a row this binder built; there is one view
        // type.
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
        boolean loading = isLoading(extra);
        // The child indexes rely on the order of the addView calls above: spinner first, text
        // second.
        row.getChildAt(0).setVisibility(loading ? View.VISIBLE : View.GONE);
        TextView text = (TextView) row.getChildAt(1);
        StatusRowModel status = model instanceof StatusRowModel ? (StatusRowModel) model : null;
        text.setText(status != null ? status.text : null);
        // A null model or null text hides the text, leaving only the spinner or an empty padded
        // row.
        text.setVisibility(status != null && status.text != null ? View.VISIBLE : View.GONE);
        if (status != null) {
            text.setTextColor(status.textColor);
        }
        // The listener is cleared on purpose, because a reused row may still carry the retry
        // listener from an earlier bind.
        if (loading || this.delegate == null) {
            row.setOnClickListener(null);
            row.setClickable(false);
        } else {
            row.setOnClickListener(view -> this.delegate.retry());
        }
        return row;
    }
}
