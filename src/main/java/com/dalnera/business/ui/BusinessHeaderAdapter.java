/*
 * Draws each BusinessHeaderModel as one padded TextView row in a sectioned list. It declares a
 * single view type and adds one row per model in buildViewTypes. getView reuses a TextView
 * convertView or makes a new one, writes the title and count, and sends taps to the delegate given
 * at construction.
 */
package com.dalnera.business.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.app.AppContextHolder;

/**
 * Draws a header row ({@link BusinessHeaderModel}): its title with the number of entries, such as
 * "Comments 12"; a tap goes to the delegate.
 */
public final class BusinessHeaderAdapter extends SectionAdapterBase<BusinessHeaderModel, Object> {
    private final BusinessHeaderDelegate delegate;

    public BusinessHeaderAdapter(BusinessHeaderDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object model, Object extra) {
        // Each model gives exactly one row, of view type 0, the only type that getViewTypeCount
        // declares.
        position.addViewType(0);
    }

    @Override
    public View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra) {
        // A row measured off screen (ListViewScrollHelper) is made without a parent: the app's context serves.
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : newView(parent != null ? parent.getContext() : AppContextHolder.context);
        final BusinessHeaderModel header = (BusinessHeaderModel) model;
        // Text and listener are set again on every call, so a reused row never keeps the count or
        // model of the header it showed before.
        view.setText(view.getContext().getString(header.type.titleRes) + " " + header.count);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.onHeaderClicked(header);
            }
        });
        return view;
    }

    private static TextView newView(Context context) {
        TextView view = new TextView(context);
        // Turns 12 dp into pixels: at density 2.0 that is 24 px on each side, and at 1.33 the cast
        // cuts 15.96 to 15.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }
}
