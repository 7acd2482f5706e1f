package com.bririnix.feed.units;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.model.EndOfFeedItem;
import com.bririnix.feed.ui.visibility.SeparatorRowState;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * Draws the end-of-feed unit: its title and subtitle under a top line (none when a unit is right
 * above), and a "Dismiss" action that logs the unit's menu action and hides the unit.
 */
public final class EndOfFeedPresenter extends SectionAdapterBase<EndOfFeedItem, SeparatorRowState> {
    private final Context context;
    private final EndOfFeedListener listener;

    public EndOfFeedPresenter(Context context, EndOfFeedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object model, Object extra) {
        position.addViewType(0);
    }

    @Override
    public View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(this.context).inflate(R.layout.feed_unit_row, parent, false);
        final EndOfFeedItem item = (EndOfFeedItem) model;
        SeparatorRowState state = (SeparatorRowState) extra;
        view.findViewById(R.id.feed_unit_divider).setVisibility(state.afterUnit ? View.GONE : View.VISIBLE);
        SeparatorPresenter.bindText((TextView) view.findViewById(R.id.feed_unit_title), item.title);
        SeparatorPresenter.bindText((TextView) view.findViewById(R.id.feed_unit_subtitle), item.subtitle);
        TextView action = (TextView) view.findViewById(R.id.feed_unit_action);
        action.setVisibility(View.VISIBLE);
        action.setText(R.string.dismiss);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOrganicActionTapped(item.id);
                listener.hideNuxUnit();
            }
        });
        return view;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
