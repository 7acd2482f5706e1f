/*
 * Builds the two labels of a report choice once and caches them. The first label is the report
 * text, coloured red across its whole length, and the second is cancel. Later calls return the
 * same cached array.
 */
package com.bririnix.explore.feed;

import android.app.Dialog;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.bririnix.android.R;

import java.util.ArrayList;
import java.util.List;

public final class ReportOptions {
    private CharSequence[] items;
    Fragment owner;

    Dialog dialog;

    public ReportOptions(Fragment context) {
        this.owner = context;
    }

    public CharSequence[] getItems() {
        // The first call needs the owner fragment to have a context, since the labels come from
        // its resources.
        if (this.items == null) {
            Resources resources = this.owner.getContext().getResources();
            List<CharSequence> items = new ArrayList();
            SpannableStringBuilder inputValue = new SpannableStringBuilder(resources.getString(R.string.related_business_report));
            // The span runs from 0 to the full length, so the whole label takes the red_4 colour.
            inputValue.setSpan(new ForegroundColorSpan(this.owner.getContext().getResources().getColor(R.color.red_4)), 0, inputValue.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            items.add(inputValue);
            items.add(resources.getString(R.string.cancel));

            // Index 0 holds the report label and index 1 holds cancel.
            this.items = new CharSequence[items.size()];
            items.toArray(this.items);
        }
        return this.items;
    }
}
