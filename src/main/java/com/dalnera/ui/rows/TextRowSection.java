package com.dalnera.ui.rows;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * A list section of one-line text rows (a TextView padded 16 dp): the subclass sets up a new row
 * once (setUp) and binds it to each model and extra (bind).
 */
public abstract class TextRowSection<M, S> extends SectionAdapterBase<M, S> {
    protected final Context context;

    protected TextRowSection(Context context) {
        this.context = context;
    }

    /** Sets up a new row: what stays the same for every model. */
    protected void setUp(TextView row) {
    }

    protected abstract void bind(TextView row, Object model, Object extra);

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
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(this.context);
            int padding = Math.round(16 * this.context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            setUp(row);
        }
        bind(row, model, extra);
        return row;
    }
}
