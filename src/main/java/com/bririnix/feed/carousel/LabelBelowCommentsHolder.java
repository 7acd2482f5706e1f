/*
 * Holds the stub and the lazily inflated text view of the label row below comments; labelView
 * stays null until LabelBelowCommentsBinder.bind has a non-empty line to show.
 */
package com.bririnix.feed.carousel;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;

public final class LabelBelowCommentsHolder {
    final ViewStub labelStub;
    TextView labelView;

    public LabelBelowCommentsHolder(View root) {
        this.labelStub = (ViewStub) root.findViewById(R.id.row_feed_label_below_comments_stub);
    }
}
