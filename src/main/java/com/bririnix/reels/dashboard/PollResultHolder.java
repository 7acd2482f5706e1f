/*
 * Looks up a poll result row's four text views (a tally and a label for each of two options) once
 * per inflated view, so PollResultAdapter does not search for them on each bind.
 */
package com.bririnix.reels.dashboard;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;

public final class PollResultHolder {
    final TextView firstTally;
    final TextView firstOption;
    final TextView secondTally;
    final TextView secondOption;

    PollResultHolder(View view) {
        this.firstTally = (TextView)view.findViewById(R.id.dashboard_poll_result_first_option_tally);
        this.firstOption = (TextView)view.findViewById(R.id.dashboard_poll_result_first_option);
        this.secondTally = (TextView)view.findViewById(R.id.dashboard_poll_result_second_option_tally);
        this.secondOption = (TextView)view.findViewById(R.id.dashboard_poll_result_second_option);
    }
}
