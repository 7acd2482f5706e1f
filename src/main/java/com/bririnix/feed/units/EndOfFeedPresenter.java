package com.bririnix.feed.units;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.model.EndOfFeedItem;
import com.bririnix.feed.ui.visibility.SeparatorRowState;

/**
 * Draws the end-of-feed unit: its title and subtitle under a top line (none when a unit is right
 * above), and a "Dismiss" action that logs the unit's menu action and hides the unit.
 */
public final class EndOfFeedPresenter extends FeedUnitRowPresenter<EndOfFeedItem, SeparatorRowState> {
    private final EndOfFeedListener listener;

    public EndOfFeedPresenter(Context context, EndOfFeedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void bind(View view, TextView action, Object model, Object extra) {
        final EndOfFeedItem item = (EndOfFeedItem) model;
        bindUnit(view, !((SeparatorRowState) extra).afterUnit, item.title, item.subtitle);
        action.setVisibility(View.VISIBLE);
        action.setText(R.string.dismiss);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOrganicActionTapped(item.id);
                listener.hideNuxUnit();
            }
        });
    }
}
