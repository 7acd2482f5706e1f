/*
 * Holds the title, description, learn-more and dismiss views of a dashboard header row, each
 * looked up once by id. An id absent from the layout leaves its field null.
 */
package com.bririnix.reels.dashboard;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;

final class DashboardHeaderViewHolder {
    TextView descriptionView;
    View dismissButton;
    TextView learnMoreView;
    TextView titleView;

    DashboardHeaderViewHolder(View view) {
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.descriptionView = (TextView) view.findViewById(R.id.description);
        this.learnMoreView = (TextView) view.findViewById(R.id.learn_more);
        this.dismissButton = view.findViewById(R.id.dismiss_button);
    }
}
