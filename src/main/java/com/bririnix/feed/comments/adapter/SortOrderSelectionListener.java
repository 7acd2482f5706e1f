/*
 * Turns spinner selections into sort orders for the RankingToggleHandler: position 0 means RANKED
 * and 1 means LATEST_TOP, the same positions RankingToggleAdapter selects.
 */
package com.bririnix.feed.comments.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.bririnix.feed.comments.model.CommentSortOrder;
import com.bririnix.feed.comments.thread.RankingToggleHandler;
import com.dalnera.common.errorreporting.ErrorLogger;

final class SortOrderSelectionListener implements AdapterView.OnItemSelectedListener {
    final RankingToggleHandler handler;

    SortOrderSelectionListener(RankingToggleHandler rankingToggleHandler) {
        this.handler = rankingToggleHandler;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                this.handler.onRankingChanged(CommentSortOrder.RANKED);
                return;
            case 1:
                this.handler.onRankingChanged(CommentSortOrder.LATEST_TOP);
                return;
            // Any other position is logged under the comments category, and the handler is not
            // called.
            default:
                ErrorLogger.logError("comments", "Unknown SortOrder position: " + position);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
