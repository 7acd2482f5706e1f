/*
 * Holds one feed row's insights container and the two text views inside it that InsightsRowBinder
 * fills: the inline insights link and the promote button.
 */
package com.bririnix.feed.carousel;

import android.view.View;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;

public final class InsightsHolder {
    View container;
    TextView inlineInsights;
    TextView promoteButton;

    public InsightsHolder(View container) {
        this.container = container;
        GB.DividerInsights(container);
        this.inlineInsights = (TextView) container.findViewById(R.id.inline_insights);
        this.promoteButton = (TextView) container.findViewById(R.id.promote_post);
    }
}
