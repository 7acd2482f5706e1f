/*
 * Section adapter for a single row that holds a comment sort-order spinner. getView inflates the
 * row once per recycled view and attaches the spinner to the handler only when SortOrderState
 * allows ranking. It then selects the entry for the current order and enables the spinner only
 * when there is a real default and no override. A choice the user makes flows back through
 * SortOrderSelectionListener to RankingToggleHandler.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bririnix.android.R;
import com.bririnix.feed.comments.model.CommentSortOrder;
import com.bririnix.feed.comments.thread.RankingToggleHandler;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.AdapterSection;

public final class RankingToggleAdapter implements AdapterSection {
    private final Context context;
    private final RankingToggleHandler handler;

    public RankingToggleAdapter(Context context, RankingToggleHandler rankingToggleHandler) {
        this.context = context;
        this.handler = rankingToggleHandler;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent, Object item, Object state) {
        boolean enabled = true;
        // A fresh view gets its holder tag and spinner adapter here; a recycled view keeps both,
        // so only per-bind state is set below.
        if (view == null) {
            Context context = this.context;
            view = LayoutInflater.from(context).inflate(R.layout.row_ranking_toggle, parent, false);
            RankingToggleHolder holder = new RankingToggleHolder(view);
            view.setTag(holder);
            ArrayAdapter<CharSequence> createFromResource = ArrayAdapter.createFromResource(context,
                    com.gb.atnfas.R.array.comment_sort_orders, android.R.layout.simple_spinner_item);
            createFromResource.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.spinner.setAdapter(createFromResource);
        }
        RankingToggleHolder rankingToggleHolder = (RankingToggleHolder) view.getTag();
        SortOrderState sortOrderState = (SortOrderState) state;
        RankingToggleHandler rankingToggleHandler = this.handler;
        if (sortOrderState.rankingEnabled) {
            // A new listener is attached on each bind, before setSelection, so a selection change
            // made here can reach the handler.
            rankingToggleHolder.spinner.setOnItemSelectedListener(new SortOrderSelectionListener(rankingToggleHandler));
            // Positions 0 and 1 must match the ones SortOrderSelectionListener maps back to
            // orders.
            switch (sortOrderState.getSortOrder()) {
                case RANKED:
                    rankingToggleHolder.spinner.setSelection(0);
                    break;
                case LATEST_TOP:
                    rankingToggleHolder.spinner.setSelection(1);
                    break;
                // Any other order is logged, and the spinner keeps whatever selection it already
                // had.
                default:
                    ErrorLogger.logError("comments", "Unknown SortOrder: " + sortOrderState.getSortOrder().value);
                    break;
            }
        } else {
            // Clearing the listener stops a recycled spinner from keeping one left by an earlier
            // ranked bind.
            rankingToggleHolder.spinner.setOnItemSelectedListener(null);
        }
        // Example: a RANKED default with no override leaves the spinner enabled; a NOT_SET
        // default, or any override, disables it.
        rankingToggleHolder.spinner.setEnabled(sortOrderState.defaultSortOrder == CommentSortOrder.NOT_SET || sortOrderState.sortOrderOverride != null ? false : enabled);
        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object state) {
        adapterPosition.bind(0, (FeedItem) item, (SortOrderState) state);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
