package com.bririnix.feed.survey;

import android.view.View;
import android.widget.TextView;

/**
 * The views of one option row of an item survey (ItemAnswerAdapter): the option's label and the
 * indicator that shows it selected.
 */
public final class OptionRowHolder {
    public final TextView label;
    public final View indicator;

    public OptionRowHolder(TextView label, View indicator) {
        this.label = label;
        this.indicator = indicator;
    }
}
