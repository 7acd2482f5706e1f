/*
 * Holds the add-to-highlights row and its label, both looked up once under a given view so a row
 * can be rebound without searching again.
 */
package com.bririnix.direct.story.ui;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;

final class AddToHighlightsViewHolder {
    final TextView labelView;
    final View rowView;

    AddToHighlightsViewHolder(View view) {
        this.rowView = view.findViewById(R.id.direct_recipient_add_to_highlights_row);
        this.labelView = (TextView) view.findViewById(R.id.add_to_highlights_label);
    }
}
