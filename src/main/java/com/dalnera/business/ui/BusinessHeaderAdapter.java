package com.dalnera.business.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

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
        position.addViewType(0);
    }

    @Override
    public View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : newView(parent);
        final BusinessHeaderModel header = (BusinessHeaderModel) model;
        view.setText(parent.getContext().getString(header.type.titleRes) + " " + header.count);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.onHeaderClicked(header);
            }
        });
        return view;
    }

    private static TextView newView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }
}
