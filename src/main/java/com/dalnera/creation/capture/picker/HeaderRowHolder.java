package com.dalnera.creation.capture.picker;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds the title view of a section header row, and makes such rows.
 */
public class HeaderRowHolder {
    public final TextView titleView;

    public HeaderRowHolder(View view) {
        this.titleView = (TextView) view;
    }

    /**
     * A new header row for parent; bold makes the title bold.
     */
    public static View inflate(ViewGroup parent, boolean bold) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding / 2);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Shows the header's title; a click listener, when given, makes the row tappable.
     */
    public final void bind(HeaderInfo header, View.OnClickListener clickListener) {
        this.titleView.setText(header.title);
        this.titleView.setOnClickListener(clickListener);
        this.titleView.setClickable(clickListener != null);
    }
}
