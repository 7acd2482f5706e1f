/*
 * Builds the toast's horizontal row of count entries. The text colour and background are read from
 * the theme once, in the constructor, and an 8 dp padding serves as the row's outer padding, as
 * the gap between entries, and at half size as the gap between icon and number. setCounts rebuilds
 * the whole row on each call.
 */
package com.dalnera.ui.widget.toast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The activity toast's content: a row of icon-and-number entries, one per {@link NotificationCount}.
 * Its background and text colour come from the context's theme (the custom toast view style).
 */
public class NotificationCountView extends LinearLayout {
    private final int textColor;
    private final int padding;

    public NotificationCountView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The result indexes follow this array: 0 is the text colour, 1 the background.
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.textColor, android.R.attr.background});
        try {
            Drawable background = a.getDrawable(1);
            // With no themed background the view keeps its default one.
            if (background != null) {
                setBackground(background);
            }
            // White is used when the theme gives no text colour.
            this.textColor = a.getColor(0, 0xFFFFFFFF);
        } finally {
            a.recycle();
        }
        // For example, density 2.0 gives 16 px, so entries sit 16 px apart and icons 8 px from
        // their numbers.
        this.padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(this.padding, this.padding, this.padding, this.padding);
    }

    public void setCounts(List<NotificationCount> counts) {
        // Old entries are cleared first so repeated calls do not stack; an empty list leaves only
        // the padded background.
        removeAllViews();
        for (int i = 0; i < counts.size(); i++) {
            NotificationCount count = counts.get(i);
            TextView entry = new TextView(getContext());
            entry.setTextColor(this.textColor);
            entry.setText(String.valueOf(count.count));
            // An icon resource of 0 sets no drawable, so that entry shows only its number.
            entry.setCompoundDrawablesWithIntrinsicBounds(count.iconResId, 0, 0, 0);
            entry.setCompoundDrawablePadding(this.padding / 2);
            entry.setGravity(Gravity.CENTER_VERTICAL);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Margins go only between entries, so the row's outer edges use just the container
            // padding.
            if (i > 0) {
                params.leftMargin = this.padding;
            }
            addView(entry, params);
        }
    }
}
