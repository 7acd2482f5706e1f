/*
 * Holds the comment ranking spinner, found once in an inflated toggle row.
 */
package com.bririnix.feed.comments.adapter;

import android.view.View;
import android.widget.Spinner;

import com.bririnix.android.R;

public final class RankingToggleHolder {
    final Spinner spinner;

    RankingToggleHolder(View view) {
        this.spinner = (Spinner) view.findViewById(R.id.row_comment_ranking_toggle);
    }
}
