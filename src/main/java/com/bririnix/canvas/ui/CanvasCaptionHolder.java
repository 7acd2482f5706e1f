package com.bririnix.canvas.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.canvas.view.widget.RichTextView;

/**
 * The footer link of a canvas: its text and the button that runs the link's actions, in a row
 * at the bottom of the canvas. The parts are made in the footer container the first time and
 * found there again on later bindings.
 */
public final class CanvasCaptionHolder {
    public final View container;
    public final RichTextView textView;
    public final ImageView button;

    public CanvasCaptionHolder(View footerView) {
        ViewGroup group = (ViewGroup) footerView;
        LinearLayout row;
        if (group.getChildCount() > 0 && group.getChildAt(0) instanceof LinearLayout) {
            row = (LinearLayout) group.getChildAt(0);
        } else {
            Context context = footerView.getContext();
            int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            RichTextView text = new RichTextView(context);
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            ImageView arrow = new ImageView(context);
            arrow.setImageResource(R.drawable.tray_header_caret);
            arrow.setContentDescription(context.getString(R.string.learn_more));
            row.addView(arrow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            group.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        this.container = footerView;
        this.textView = (RichTextView) row.getChildAt(0);
        this.button = (ImageView) row.getChildAt(1);
    }
}
