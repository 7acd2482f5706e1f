package com.dalnera.common.ui.widget.calendar;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/** A calendar row that is a single text view: a month title, a weekday label or a blank cell. */
public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
